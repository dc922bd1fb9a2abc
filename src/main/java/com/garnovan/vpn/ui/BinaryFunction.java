/*
 * Two-argument Kotlin function that, when called with a K.m_2 composer and an Integer, passes
 * values captured at construction to one of two static calls. The List constructor sets kind 0 and
 * leads to shareMenuDialog; the String constructor sets kind 1 and leads to showQrDialog.
 */
package com.garnovan.vpn.ui;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Composable content taking (composer, changed flags), chosen by kind.
public final class BinaryFunction implements Function2 {

    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Function0 action;
    public final int flags;

    public BinaryFunction(String first, String second, String third, Function0 action, int flags) {
        this.kind = 1;
        this.first = first;
        this.second = second;
        this.third = third;
        this.action = action;
        this.flags = flags;
    }

    /**
     * The fields are shared between constructors. Here manager goes into action, subs into second
     * and expanded into third, and invoke reads them back under those names for kind 0.
     */
    public BinaryFunction(List first, Function0 manager, Function0 subs, Function1 expanded, int flags) {
        this.kind = 0;
        this.first = first;
        this.action = manager;
        this.second = subs;
        this.third = expanded;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object value, Object flag) {
        switch (kind) {
            case 0:
                List query = (List) first;
                Function0 action = (Function0) second;
                Function1 callback = (Function1) third;
                K.m_2 composer = (K.m_2) value;
                int stable = (Integer) flag;
                // The captured flags go before the composer and the call-time Integer, which is
                // unboxed, so a null second argument throws.
                return GarnovanAppKt.shareMenuDialog(query, this.action, action, callback, flags, composer, stable);
            default:
                String message = (String) first;
                String uri = (String) second;
                String title = (String) third;
                composer = (K.m_2) value;
                stable = (Integer) flag;
                return TvAppKt.showQrDialog(message, uri, title, this.action, flags, composer, stable);
        }
    }
}
