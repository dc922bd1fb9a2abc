// Stand-in for androidx.compose.foundation.lazy.LazyItemScope (R8 name androidx.compose.foundation.lazy.a_2):
// wraps the real scope the runtime hands in (S.a_2 wraps it before it reaches a decompiled body) and hands
// every member on to it.
package androidx.compose.foundation.lazy;

import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.IntOffset;

public final class a_2 implements LazyItemScope {
    private final LazyItemScope real;

    private a_2(LazyItemScope real) {
        this.real = real;
    }

    /** A real LazyItemScope as the decompiled code expects it; anything else passes unchanged. */
    public static Object of(Object scope) {
        return scope instanceof LazyItemScope && !(scope instanceof a_2) ? new a_2((LazyItemScope) scope) : scope;
    }

    @Override public Modifier fillParentMaxSize(Modifier modifier, float fraction) { return real.fillParentMaxSize(modifier, fraction); }
    @Override public Modifier fillParentMaxWidth(Modifier modifier, float fraction) { return real.fillParentMaxWidth(modifier, fraction); }
    @Override public Modifier fillParentMaxHeight(Modifier modifier, float fraction) { return real.fillParentMaxHeight(modifier, fraction); }
    @Override public Modifier animateItem(Modifier modifier, FiniteAnimationSpec<Float> fadeInSpec, FiniteAnimationSpec<IntOffset> placementSpec, FiniteAnimationSpec<Float> fadeOutSpec) { return real.animateItem(modifier, fadeInSpec, placementSpec, fadeOutSpec); }
    @Override public Modifier animateItemPlacement(Modifier modifier, FiniteAnimationSpec<IntOffset> animationSpec) { return real.animateItemPlacement(modifier, animationSpec); }
}
