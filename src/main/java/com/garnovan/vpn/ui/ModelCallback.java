/*
 * Binds a MainViewModel to a one-argument callback. On invoke it casts the argument to the type
 * the chosen target expects, then passes the model and the argument to a GarnovanAppKt or TvAppKt
 * function selected by kind.
 */
package com.garnovan.vpn.ui;

import kotlin.jvm.functions.Function1;

public final class ModelCallback implements Function1 {
    public final int kind;
    public final com.garnovan.vpn.MainViewModel model;

    public ModelCallback(com.garnovan.vpn.MainViewModel mainViewModel, int i) {
        this.kind = i;
        this.model = mainViewModel;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        // Kind 0 expects a Uri and kind 3 a String; kinds 1 and 2, and every value from 4 up,
        // expect an ActivityResult. A mismatched argument throws ClassCastException at the cast.
        switch (this.kind) {
            case 0:
                android.net.Uri uri = (android.net.Uri) obj;
                return GarnovanAppKt.importPickedFile(this.model, uri);
            case 1:
                androidx.activity.result.ActivityResult uiEvent = (androidx.activity.result.ActivityResult) obj;
                return GarnovanAppKt.handleScanResult(this.model, uiEvent);
            case 2:
                androidx.activity.result.ActivityResult uiEvent2 = (androidx.activity.result.ActivityResult) obj;
                return GarnovanAppKt.handleVpnConsentResult(this.model, uiEvent2);
            case 3:
                String str = (String) obj;
                return GarnovanAppKt.submitPassphrase(this.model, str);
            default:
                androidx.activity.result.ActivityResult uiEvent3 = (androidx.activity.result.ActivityResult) obj;
                return TvAppKt.handlePermissionResult(this.model, uiEvent3);
        }
    }
}
