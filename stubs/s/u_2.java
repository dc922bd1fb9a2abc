// Stand-in for androidx.compose.foundation.layout.ColumnScope (R8 name s.u_2): wraps the real scope the runtime
// hands in (S.a_2 wraps it before it reaches a decompiled body) and hands every member on to it.
package s;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.Measured;
import androidx.compose.ui.layout.VerticalAlignmentLine;

import kotlin.jvm.functions.Function1;

public final class u_2 implements ColumnScope {
    private final ColumnScope real;

    private u_2(ColumnScope real) {
        this.real = real;
    }

    /** A real ColumnScope as the decompiled code expects it; anything else passes unchanged. */
    public static Object of(Object scope) {
        return scope instanceof ColumnScope && !(scope instanceof u_2) ? new u_2((ColumnScope) scope) : scope;
    }

    @Override public Modifier weight(Modifier modifier, float weight, boolean fill) { return real.weight(modifier, weight, fill); }
    @Override public Modifier align(Modifier modifier, Alignment.Horizontal alignment) { return real.align(modifier, alignment); }
    @Override public Modifier alignBy(Modifier modifier, VerticalAlignmentLine alignmentLine) { return real.alignBy(modifier, alignmentLine); }
    @Override public Modifier alignBy(Modifier modifier, Function1<? super Measured, Integer> alignmentLineBlock) { return real.alignBy(modifier, alignmentLineBlock); }
}
