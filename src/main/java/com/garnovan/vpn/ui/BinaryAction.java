/*
 * Captures two values and an index and forwards them, with the invoke arguments, to a GarnovanAppKt
 * or TvAppKt function chosen by kind. Each branch casts the values to the types its target needs.
 */
package com.garnovan.vpn.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class BinaryAction implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final int index;

    /**
     * The order is index, kind, first, second; for example (2, 1, expiry, onChange) reaches
     * expiryPickerRow with index 2.
     */
    public BinaryAction(int i, int i2, Object obj, Object obj2) {
        this.kind = i2;
        this.first = obj;
        this.second = obj2;
        this.index = i;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        // Kind 0 expects a Function0 and a Function3, kind 1 a Long and a Function1, and every other kind
        // two Strings.
        switch (this.kind) {
            case 0:
                return GarnovanAppKt.showAddSubscriptionDialog((Function0) this.first, (Function3) this.second, this.index, (K.m_2) obj, ((Integer) obj2).intValue());
            case 1:
                return GarnovanAppKt.expiryPickerRow((Long) this.first, (Function1) this.second, this.index, (K.m_2) obj, ((Integer) obj2).intValue());
            default:
                return TvAppKt.showStep((String) this.first, (String) this.second, this.index, (K.m_2) obj, ((Integer) obj2).intValue());
        }
    }
}
