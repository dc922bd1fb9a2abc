/*
 * Binds the view model and a state holder to a callback whose argument type depends on kind.
 */
package com.garnovan.vpn.ui;

import kotlin.jvm.functions.Function1;

public final class ProfileCallback implements Function1 {
    public final int kind;
    public final com.garnovan.vpn.MainViewModel model;
    public final K.e0_2 state;

    public ProfileCallback(com.garnovan.vpn.MainViewModel mainViewModel, K.e0_2 stateHolder, int i) {
        this.kind = i;
        this.model = mainViewModel;
        this.state = stateHolder;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        // Kind 0 expects a Profile and calls submitProfileEdit. Any other kind expects a String
        // for TvAppKt.offerLink, so passing a Profile there throws ClassCastException.
        switch (this.kind) {
            case 0:
                return GarnovanAppKt.submitProfileEdit(this.model, this.state, (com.garnovan.vpn.data.Profile) obj);
            default:
                String str = (String) obj;
                return TvAppKt.offerLink(this.model, this.state, str);
        }
    }
}
