/*
 * Captures two values and an index and forwards them, with the invoke arguments, to a GarnovanAppKt
 * or TvAppKt function chosen by kind. Each branch casts the values to the types its target needs.
 */
package com.garnovan.vpn.ui;

public final class BinaryAction implements K1.e_2 {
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

    @Override // K1.e_2
    public final Object invoke(Object obj, Object obj2) {
        // Kind 0 expects a K1.a_2 and a K1.f_2, kind 1 a Long and a K1.c_2, and every other kind
        // two Strings.
        switch (this.kind) {
            case 0:
                return GarnovanAppKt.showAddSubscriptionDialog((K1.a_2) this.first, (K1.f_2) this.second, this.index, (K.m_2) obj, ((Integer) obj2).intValue());
            case 1:
                return GarnovanAppKt.expiryPickerRow((Long) this.first, (K1.c_2) this.second, this.index, (K.m_2) obj, ((Integer) obj2).intValue());
            default:
                return TvAppKt.showStep((String) this.first, (String) this.second, this.index, (K.m_2) obj, ((Integer) obj2).intValue());
        }
    }
}
