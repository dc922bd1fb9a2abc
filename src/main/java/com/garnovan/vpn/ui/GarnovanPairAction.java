/*
 * Holds a dialog's inputs (a receiver, an action, a callback and a position). When invoked with a
 * K.m_2 and a boxed int, it forwards them to one of three GarnovanAppKt dialog functions picked by
 * kind.
 */
package com.garnovan.vpn.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Function;

public final class GarnovanPairAction implements Function2 {
    public final int kind;
    public final Function0 action;
    public final Object receiver;
    public final Function callback;
    public final int position;

    /**
     * Arguments come in the order receiver, action, callback, position, kind, with kind last; new
     * GarnovanPairAction(name, a, c, 5, 0) routes to renameDialog with position 5.
     */
    public GarnovanPairAction(Object obj, Function0 callback0, Function contentSlot, int i, int i2) {
        this.kind = i2;
        this.receiver = obj;
        this.action = callback0;
        this.callback = contentSlot;
        this.position = i;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        // The receiver and callback are cast per kind: String with Function1 for kind 0, Profile with
        // Function1 for kind 1, List with Function2 for kind 2 and above. A wrong pairing throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                return GarnovanAppKt.renameDialog((String) this.receiver, this.action, (Function1) this.callback, this.position, (K.m_2) obj, ((Integer) obj2).intValue());
            case 1:
                return GarnovanAppKt.editProfileDialog((com.garnovan.vpn.data.Profile) this.receiver, this.action, (Function1) this.callback, this.position, (K.m_2) obj, ((Integer) obj2).intValue());
            default:
                return GarnovanAppKt.exportConfigDialog((java.util.List) this.receiver, this.action, (Function2) this.callback, this.position, (K.m_2) obj, ((Integer) obj2).intValue());
        }
    }
}
