/*
 * Producer passed to vm$delegate in MainActivity's constructor. Each invoke returns the activity's
 * default view model provider factory.
 */
package com.garnovan.vpn;

import androidx.lifecycle.ViewModelProvider;

import b.o_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MainActivity$special$$inlined$viewModels$default$1 extends Lambda implements Function0 {
    final o_2 $this_viewModels;

    public MainActivity$special$$inlined$viewModels$default$1(o_2 activity) {
        super(0);
        this.$this_viewModels = activity;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        return this.$this_viewModels.getDefaultViewModelProviderFactory();
    }
}
