/*
 * Implements the Function0 callback once for many UI actions. Each instance holds a shared K.e0_2 state
 * and an index, and invoke passes that state to one static helper chosen by the index. Indices
 * 0–13 reach nested dialog and menu handlers, 14–23 reach the phone app's show and hide helpers,
 * and 24–29 reach the TV app's. Callers must pass the index that matches the action they want,
 * because nothing checks the range.
 */
package com.garnovan.vpn.ui;

import kotlin.jvm.functions.Function0;

public final class ScreenActionDispatcher implements Function0 {
    /**
     * Fixed at construction and read only in invoke. Renumbering the cases below silently changes
     * what every existing caller's index does.
     */
    public final int which;
    /**
     * Handed unchanged to whichever helper runs. The dispatcher never reads or modifies it itself.
     */
    public final K.e0_2 state;

    public ScreenActionDispatcher(K.e0_2 state, int which) {
        this.which = which;
        this.state = state;
    }

    // Runs the state callback selected by which.
    @Override
    public final Object invoke() {
        switch (this.which) {
            // Show and hide actions sit at adjacent indices, for example 14 shows and 15 hides the
            // add dialog. An index that is off by one therefore performs the opposite action.
            case 0:
                return GarnovanAppKt.hideFlag(this.state);
            case 1:
                return GarnovanAppKt.showFlag(this.state);
            case 2:
                return GarnovanAppKt.showFlag(this.state);
            case 3:
                return GarnovanAppKt.hideFlag(this.state);
            case 4:
                return GarnovanAppKt.showFlag(this.state);
            case 5:
                return GarnovanAppKt.hideFlag(this.state);
            case 6:
                return GarnovanAppKt.hideFlag(this.state);
            case 7:
                return GarnovanAppKt.showFlag(this.state);
            case 8:
                return GarnovanAppKt.hideFlag(this.state);
            case 9:
                SubscriptionItem.Companion.closeSubMenu(this.state); return kotlin.Unit.INSTANCE;
            case 10:
                ProfileRowItem.Companion.collapseMenu(this.state); return kotlin.Unit.INSTANCE;
            case 11:
                ProfileRowItem.Companion.dismissMenu(this.state); return kotlin.Unit.INSTANCE;
            case 12:
                SubscriptionItem.Companion.closeSubMenu(this.state); return kotlin.Unit.INSTANCE;
            case 13:
                return GarnovanAppKt.hideFlag(this.state);
            case 14:
                return GarnovanAppKt.showAddDialog(this.state);
            case 15:
                return GarnovanAppKt.hideAddDialog(this.state);
            case 16:
                return GarnovanAppKt.showImportDialog(this.state);
            case 17:
                return GarnovanAppKt.hideImportDialog(this.state);
            case 18:
                return GarnovanAppKt.showSettings(this.state);
            case 19:
                return GarnovanAppKt.hideSettings(this.state);
            case 20:
                return GarnovanAppKt.showDeleteConfirm(this.state);
            case 21:
                return GarnovanAppKt.hideDeleteConfirm(this.state);
            case 22:
                return GarnovanAppKt.showExportDialog(this.state);
            case 23:
                return GarnovanAppKt.hideExportDialog(this.state);
            case 24:
                return TvAppKt.showTvMenu(this.state);
            case 25:
                return TvAppKt.hideTvMenu(this.state);
            case 26:
                return TvAppKt.showTvSettings(this.state);
            case 27:
                return TvAppKt.hideTvSettings(this.state);
            case 28:
                return TvAppKt.showTvProfiles(this.state);
            // Catches index 29 and every out-of-range value as well. For example, both -1 and 42
            // end up calling hideTvProfiles instead of failing.
            default:
                return TvAppKt.hideTvProfiles(this.state);
        }
    }
}
