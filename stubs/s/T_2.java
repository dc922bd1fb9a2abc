// Stand-in for androidx.compose.foundation.layout.RowScope (R8 name s.T_2): wraps the real scope the runtime
// hands in (S.a_2 wraps it before it reaches a decompiled body) and hands every member on to it;
// a(weight) = RowScopeInstance.weight(Modifier, weight, fill = true).
package s;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.HorizontalAlignmentLine;
import androidx.compose.ui.layout.Measured;

import kotlin.jvm.functions.Function1;

public final class T_2 implements RowScope {
    private final RowScope real;

    private T_2(RowScope real) {
        this.real = real;
    }

    /** A real RowScope as the decompiled code expects it; anything else passes unchanged. */
    public static Object of(Object scope) {
        return scope instanceof RowScope && !(scope instanceof T_2) ? new T_2((RowScope) scope) : scope;
    }

    public static Modifier a(float weight) {
        return RowScopeInstance.INSTANCE.weight(Modifier.Companion, weight, true);
    }

    @Override public Modifier weight(Modifier modifier, float weight, boolean fill) { return real.weight(modifier, weight, fill); }
    @Override public Modifier align(Modifier modifier, Alignment.Vertical alignment) { return real.align(modifier, alignment); }
    @Override public Modifier alignBy(Modifier modifier, HorizontalAlignmentLine alignmentLine) { return real.alignBy(modifier, alignmentLine); }
    @Override public Modifier alignByBaseline(Modifier modifier) { return real.alignByBaseline(modifier); }
    @Override public Modifier alignBy(Modifier modifier, Function1<? super Measured, Integer> alignmentLineBlock) { return real.alignBy(modifier, alignmentLineBlock); }
}
