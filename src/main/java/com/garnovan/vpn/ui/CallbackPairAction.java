/*
 * Holds an action and a one-argument callback for one of two dialog functions. Which constructor
 * overload is called decides the kind.
 */
package com.garnovan.vpn.ui;

public final class CallbackPairAction implements K1.e_2 {
    public final int kind;
    public final K1.a_2 action;
    public final K1.c_2 callback;
    public final int position;

    /**
     * Taking the K1.c_2 first selects kind 0, which invokes passphraseDialog.
     */
    public CallbackPairAction(K1.c_2 function1, K1.a_2 callback0, int i) {
        this.kind = 0;
        this.callback = function1;
        this.action = callback0;
        this.position = i;
    }

    /**
     * Taking the K1.a_2 first selects kind 1, which invokes manualDialog. The stored fields are
     * identical either way, so only argument order tells the two apart.
     */
    public CallbackPairAction(K1.a_2 callback0, K1.c_2 function1, int i) {
        this.kind = 1;
        this.action = callback0;
        this.callback = function1;
        this.position = i;
    }

    @Override // K1.e_2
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
