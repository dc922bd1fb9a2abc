/*
 * Captures a name, an action and a position. On invoke with a K.m_2 and a boxed int, it passes all
 * five values to qrDialog, shareRow or publicKeyDialog in GarnovanAppKt according to kind.
 */
package com.garnovan.vpn.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NameActionPair implements Function2 {
    public final int kind;
    public final String name;
    public final Function0 action;
    public final int position;

    /**
     * The last constructor argument is the kind; the third is the position, passed through
     * unchanged.
     */
    public NameActionPair(String str, Function0 callback0, int i, int i2) {
        this.kind = i2;
        this.name = str;
        this.action = callback0;
        this.position = i;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // obj2 is unboxed with intValue, so a null second argument throws
                // NullPointerException in every branch.
                return GarnovanAppKt.qrDialog(this.name, this.action, this.position, (K.m_2) obj, ((Integer) obj2).intValue());
            case 1:
                return GarnovanAppKt.shareRow(this.name, this.action, this.position, (K.m_2) obj, ((Integer) obj2).intValue());
            default:
                return GarnovanAppKt.publicKeyDialog(this.name, this.action, this.position, (K.m_2) obj, ((Integer) obj2).intValue());
        }
    }
}
