// Stand-in for androidx.activity.EdgeToEdgeApi30 (R8 name b.t_2): the real API 30 implementation.
package b;

public class t_2 extends q_2 {
    public t_2() {
        super("androidx.activity.EdgeToEdgeApi30");
    }
}
