/*
 * The TV manual-entry field's change handler (twin of TvAppTvManualDialog3): keeps at most 8192
 * characters of the input.
 */
package com.garnovan.vpn.ui;

final class TvAppKt$TvManualDialog$3 {
    private TvAppKt$TvManualDialog$3() {
    }

    static Object onValueChange(K.e0_2 text, String value) {
        text.setValue(kotlin.text.StringsKt.take(value, 8192));
        return w1.m_2.a;
    }
}
