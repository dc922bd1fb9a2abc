/*
 * The TV Update button's handler (twin of TvAppTvServerList114): refreshes every subscription, then
 * pings all servers.
 */
package com.garnovan.vpn.ui;

import com.garnovan.vpn.MainViewModel;

final class TvAppKt$TvServerList$1$1$4 {
    private TvAppKt$TvServerList$1$1$4() {
    }

    static Object onAction(MainViewModel model) {
        model.updateAll();
        model.pingAll();
        return w1.m_2.a;
    }
}
