// Stand-in for androidx.activity.EdgeToEdgeApi29 (R8 name b.s_2): the real API 29 implementation.
package b;

public class s_2 extends q_2 {
    public s_2() {
        super("androidx.activity.EdgeToEdgeApi29");
    }
}
