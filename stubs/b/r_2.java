// Stand-in for androidx.activity.EdgeToEdgeApi28 (R8 name b.r_2): the real API 28 implementation.
package b;

public class r_2 extends q_2 {
    public r_2() {
        super("androidx.activity.EdgeToEdgeApi28");
    }
}
