/*
 * Wraps one captured value in a one-argument callback. Kind 0 expects the value to be an a1_2 and
 * the argument a t.r_2; any other kind expects a List and an f0.d_2.
 */
package com.garnovan.vpn.ui;

import K.a1_2;

import java.util.List;
import kotlin.jvm.functions.Function1;

public final class ValueAction implements Function1 {
    public final int kind;
    public final Object value;

    public ValueAction(Object obj, int i) {
        this.kind = i;
        this.value = obj;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return GarnovanAppKt.logListItems((a1_2) this.value, (t.r_2) obj);
            default:
                return GarnovanAppKt.speedChart((List) this.value, (f0.d_2) obj);
        }
    }
}
