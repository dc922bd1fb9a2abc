// Stand-in for R8-merged statics (R8 name N1.a_2): S = kotlin.ranges.RangesKt.until, handed on to the real
// class; a = the cache of the built Filled.Add icon.
package N1;

import kotlin.ranges.RangesKt;

public final class a_2 {
    private a_2() {
    }

    public static j0.f_2 a;

    public static Q1.b_2 S(int from, int untilExclusive) {
        return new Q1.b_2(RangesKt.until(from, untilExclusive));
    }
}
