/*
 * Stand-in for the R8 name of kotlin.Pair as Java code builds it (`new g_2(first, second)`);
 * x1.v_2 turns it into the real kotlin.Pair.
 */
package w1;

public final class g_2 {
    public final Object first;
    public final Object second;

    public g_2(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
