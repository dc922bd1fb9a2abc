/*
 * Binds the view model and an index. On invoke with a K.m_2 and a boxed int, it forwards all four
 * to one of three screen functions chosen by kind.
 */
package com.garnovan.vpn.ui;

import kotlin.jvm.functions.Function2;

public final class ModelIndexAction implements Function2 {
    public final int kind;
    public final com.garnovan.vpn.MainViewModel model;
    public final int index;

    /**
     * Parameters are model, index, kind, so (model, 0, 2) reaches TvAppKt.showTvApp with index 0.
     */
    public ModelIndexAction(com.garnovan.vpn.MainViewModel mainViewModel, int i, int i2) {
        this.kind = i2;
        this.model = mainViewModel;
        this.index = i;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        // Kinds 0 and 1 go to GarnovanAppKt's profilesScreen and logScreen; every other value goes
        // to TvAppKt.showTvApp.
        switch (this.kind) {
            case 0:
                return GarnovanAppKt.profilesScreen(this.model, this.index, (K.m_2) obj, ((Integer) obj2).intValue());
            case 1:
                return GarnovanAppKt.logScreen(this.model, this.index, (K.m_2) obj, ((Integer) obj2).intValue());
            default:
                return TvAppKt.showTvApp(this.model, this.index, (K.m_2) obj, ((Integer) obj2).intValue());
        }
    }
}
