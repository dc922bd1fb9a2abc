/*
 * Binds one MainViewModel to a fixed numeric selector. When invoked with no arguments, it hands
 * that model to the handler the selector picks and returns that handler's result, so one class
 * serves thirteen zero-argument callbacks that differ only in target.
 */
package com.garnovan.vpn.ui;

import com.garnovan.vpn.MainViewModel;
import kotlin.jvm.functions.Function0;

public final class ModelInvoker implements Function0 {
    /**
     * Fixed at construction. Values 0 to 11 each name one handler, and every other value,
     * including negatives and 12 or more, reaches tvDismissLink.
     */
    public final int index;
    public final MainViewModel model;

    public ModelInvoker(MainViewModel mainViewModel, int i) {
        this.index = i;
        this.model = mainViewModel;
    }

    // Runs the model callback selected by index
    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return GarnovanAppKt.declineVpnPermission(this.model);
            case 1:
                return GarnovanAppKt.pingAllServers(this.model);
            case 2:
                return TvAppKt.tvConfirmLink(this.model);
            case 3:
                return GarnovanAppKt.dismissLink(this.model);
            case 4:
                return TvAppKt.tvDeclineVpnPermission(this.model);
            case 5:
                return TvAppKt.tvConfirmLink(this.model);
            case 6:
                return TvAppKt.tvDismissLink(this.model);
            case 7:
                return TvAppKt.tvUpdateAll(this.model);
            case 8:
                // Every case calls a top-level function of GarnovanAppKt or TvAppKt with only the model.
                return GarnovanAppKt.declineVpnPermission(this.model);
            case 9:
                return GarnovanAppKt.dismissLink(this.model);
            case 10:
                return GarnovanAppKt.cancelPassphraseDialog(this.model);
            case 11:
                return TvAppKt.tvDeclineVpnPermission(this.model);
            default:
                return TvAppKt.tvDismissLink(this.model);
        }
    }
}
