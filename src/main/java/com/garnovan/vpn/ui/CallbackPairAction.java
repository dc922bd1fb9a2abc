/*
 * Holds an action and a one-argument callback for one of two dialog functions. Which constructor
 * overload is called decides the kind.
 */
package com.garnovan.vpn.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CallbackPairAction implements Function2 {
    public final int kind;
    public final Function0 action;
    public final Function1 callback;
    public final int position;

    /**
     * Taking the Function1 first selects kind 0, which invokes passphraseDialog.
     */
    public CallbackPairAction(Function1 function1, Function0 callback0, int i) {
        this.kind = 0;
        this.callback = function1;
        this.action = callback0;
        this.position = i;
    }

    /**
     * Taking the Function0 first selects kind 1, which invokes manualDialog. The stored fields are
     * identical either way, so only argument order tells the two apart.
     */
    public CallbackPairAction(Function0 callback0, Function1 function1, int i) {
        this.kind = 1;
        this.action = callback0;
        this.callback = function1;
        this.position = i;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Both branches pass the action before the callback, whatever order the
                // constructor took them in.
                return GarnovanAppKt.passphraseDialog(this.action, this.callback, this.position, (K.m_2) obj, ((Integer) obj2).intValue());
            default:
                return TvAppKt.manualDialog(this.action, this.callback, this.position, (K.m_2) obj, ((Integer) obj2).intValue());
        }
    }
}
