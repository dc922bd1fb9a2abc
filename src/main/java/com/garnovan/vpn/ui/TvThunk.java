/*
 * Wraps a state holder as a no-argument action that, on invoke, passes it to one of two TvAppKt
 * functions chosen by kind.
 */
package com.garnovan.vpn.ui;

import kotlin.jvm.functions.Function0;

public final class TvThunk implements Function0 {
    public final int kind;
    public final K.e0_2 state;

    public TvThunk(K.e0_2 stateHolder, int i) {
        this.kind = i;
        this.state = stateHolder;
    }

    @Override // Function0
    public final Object invoke() {
        // Kind 0 selects clearBuyFlag; any other value, not just 1, falls through to
        // clearPairFlag.
        switch (this.kind) {
            case 0:
                return TvAppKt.clearBuyFlag(this.state);
            default:
                return TvAppKt.clearPairFlag(this.state);
        }
    }
}
