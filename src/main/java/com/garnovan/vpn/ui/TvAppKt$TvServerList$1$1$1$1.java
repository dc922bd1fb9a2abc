/*
 * OK on a TV subscription row (twin of TvAppTvServerList1111): toggles that subscription.
 */
package com.garnovan.vpn.ui;

import com.garnovan.vpn.MainViewModel;
import com.garnovan.vpn.data.Subscription;

final class TvAppKt$TvServerList$1$1$1$1 {
    private TvAppKt$TvServerList$1$1$1$1() {
    }

    static Object selectServer(MainViewModel model, Subscription subscription) {
        model.subToggle(subscription.getId());
        return w1.m_2.a;
    }
}
