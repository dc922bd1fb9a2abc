/*
 * Captures a value and an index and forwards them, with the two invoke arguments, to pingBadge or
 * speedChartContent in GarnovanAppKt.
 */
package com.garnovan.vpn.ui;

import java.util.List;
import kotlin.jvm.functions.Function2;

public final class IndexedAction implements Function2 {
    public final int kind;
    public final Object value;
    public final int index;

    /**
     * The kind is the second parameter: new IndexedAction(3, 0, 42) yields pingBadge(42, 3, ...),
     * while kind 1 with a List yields speedChartContent.
     */
    public IndexedAction(int i, int i2, Object obj) {
        this.kind = i2;
        this.value = obj;
        this.index = i;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return GarnovanAppKt.pingBadge((Integer) this.value, this.index, (K.m_2) obj, ((Integer) obj2).intValue());
            default:
                return GarnovanAppKt.speedChartContent((List) this.value, this.index, (K.m_2) obj, ((Integer) obj2).intValue());
        }
    }
}
