/*
 * Pairs a state holder with a second captured object whose meaning depends on kind, and forwards a
 * one-argument call to GarnovanAppKt.
 */
package com.garnovan.vpn.ui;

import kotlin.jvm.functions.Function1;

public final class UriHandler implements Function1 {
    public final int kind;
    public final K.e0_2 state;
    public final Object context;

    public UriHandler(K.e0_2 stateHolder, Object obj, int i) {
        this.kind = i;
        this.state = stateHolder;
        this.context = obj;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        // Kind 0 treats context as an android Context and the argument as a Uri; any other kind
        // treats context as a second e0_2 and the argument as a String.
        switch (this.kind) {
            case 0:
                return GarnovanAppKt.writePendingExport(this.state, (android.content.Context) this.context, (android.net.Uri) obj);
            default:
                return GarnovanAppKt.showShareQr(this.state, (K.e0_2) this.context, (String) obj);
        }
    }
}
