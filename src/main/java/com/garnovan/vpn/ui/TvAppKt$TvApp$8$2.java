/*
 * The TV external-link dialog's confirm handler (twin of TvAppTvApp82): opens the pending link.
 */
package com.garnovan.vpn.ui;

import com.garnovan.vpn.MainViewModel;

final class TvAppKt$TvApp$8$2 {
    private TvAppKt$TvApp$8$2() {
    }

    static Object onAction(MainViewModel model) {
        model.confirmExternalLink();
        return w1.m_2.a;
    }
}
