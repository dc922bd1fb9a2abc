/*
 * Defers one of five three-argument calls until invoked. kind chooses the call, and the three
 * stored objects are cast back to the types that call expects.
 */
package com.garnovan.vpn.ui;

import H.J1_2;

import android.content.Context;

import com.garnovan.vpn.MainViewModel;
import com.garnovan.vpn.data.Profile;
import kotlin.jvm.functions.Function0;

public final class ActionThunk implements Function0 {
    public final int kind;
    public final Object third;
    public final Object first;
    public final Object second;

    /**
     * Chosen whenever the third argument's static type is K.e0_2, because this overload is more
     * specific. It keeps first, second, third order, which kinds 0 to 3 expect.
     */
    public ActionThunk(Object first, Object second, K.e0_2 third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Stores its second argument as third and its third as second. Kind 4 relies on this: new
     * ActionThunk(clip, "key", onDismiss, 4) leaves third = "key" for the String cast and second =
     * onDismiss for the Function0 cast.
     */
    public ActionThunk(Object first, Object third, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.third = third;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        // Casts happen only here, so a wrong object or wrong constructor fails with
        // ClassCastException on invoke, not on construction. Any kind other than 0 to 3 runs
        // copyKeyAndDismiss.
        switch (kind) {
            case 0:
                DrawerActions.INSTANCE.showPublicKey$app((kotlinx.coroutines.CoroutineScope) first, (K.e0_2) this.third, (J1_2) this.second); return kotlin.Unit.INSTANCE;
            case 1:
                return GarnovanAppKt.importFromClipboard((MainViewModel) first, (w0.e0_2) this.second, (K.e0_2) this.third);
            case 2:
                return GarnovanAppKt.openQrScanner((androidx.activity.compose.ManagedActivityResultLauncher) first, (Context) this.second, (K.e0_2) this.third);
            case 3:
                MainViewModel viewModel = (MainViewModel) first;
                Profile profile = (Profile) this.second;
                ProfileRowItem.Companion.deleteProfile(viewModel, (K.e0_2) this.third, profile); return kotlin.Unit.INSTANCE;
            default:
                return GarnovanAppKt.copyKeyAndDismiss((w0.e0_2) first, (String) this.third, (Function0) this.second);
        }
    }
}
