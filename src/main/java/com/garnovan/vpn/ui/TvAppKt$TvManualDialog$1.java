/*
 * Add in the TV manual-entry dialog (twin of TvAppTvManualDialog1): passes the trimmed text on unless
 * it is blank.
 */
package com.garnovan.vpn.ui;

final class TvAppKt$TvManualDialog$1 {
    private TvAppKt$TvManualDialog$1() {
    }

    static Object onConfirm(K1.c_2 onAdd, K.e0_2 text) {
        String value = (String) text.getValue();
        if (!kotlin.text.StringsKt.isBlank(value)) {
            onAdd.invoke(kotlin.text.StringsKt.trim((CharSequence) value).toString());
        }
        return w1.m_2.a;
    }
}
