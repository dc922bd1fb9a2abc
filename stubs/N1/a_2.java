// Stand-in for kotlin.ranges.RangesKt (R8 name N1.a_2): S = until; hands on to the real class.
package N1;

import kotlin.ranges.RangesKt;

public final class a_2 {
    private a_2() {
    }

    public static Q1.b_2 S(int from, int untilExclusive) {
        return new Q1.b_2(RangesKt.until(from, untilExclusive));
    }
}
