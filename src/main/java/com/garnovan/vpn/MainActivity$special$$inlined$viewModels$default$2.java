/*
 * Producer passed to vm$delegate. It returns the activity's view model store, where the
 * MainViewModel instance is kept across configuration changes.
 */
package com.garnovan.vpn;

import androidx.lifecycle.ViewModelStore;

import b.o_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MainActivity$special$$inlined$viewModels$default$2 extends Lambda implements Function0 {
    final o_2 $this_viewModels;

    public MainActivity$special$$inlined$viewModels$default$2(o_2 activity) {
        super(0);
        this.$this_viewModels = activity;
    }

    @Override
    public final ViewModelStore invoke() {
        return this.$this_viewModels.getViewModelStore();
    }
}
