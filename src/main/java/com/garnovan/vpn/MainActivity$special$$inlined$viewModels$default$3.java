/*
 * Producer of creation extras for vm$delegate. It uses extrasProducer when that is set and yields
 * a non-null value, and otherwise falls back to the activity's default creation extras.
 */
package com.garnovan.vpn;

import b.o_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MainActivity$special$$inlined$viewModels$default$3 extends Lambda implements Function0 {
    final Function0 $extrasProducer;
    final o_2 $this_viewModels;

    public MainActivity$special$$inlined$viewModels$default$3(Function0 extrasProducer, o_2 activity) {
        super(0);
        this.$extrasProducer = extrasProducer;
        this.$this_viewModels = activity;
    }

    @Override
    public final androidx.lifecycle.viewmodel.CreationExtras invoke() {
        final Function0 extrasProducer = this.$extrasProducer;
        // MainActivity passes null here, so for that activity the default extras are always
        // returned.
        if (extrasProducer != null) {
            final androidx.lifecycle.viewmodel.CreationExtras extras = (androidx.lifecycle.viewmodel.CreationExtras) extrasProducer.invoke();
            if (extras != null) {
                return extras;
            }
        }

        return this.$this_viewModels.getDefaultViewModelCreationExtras();
    }
}
