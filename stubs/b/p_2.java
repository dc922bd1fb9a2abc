// Stand-in for androidx.activity.EdgeToEdge (R8 name b.p_2): a, b = the real DefaultLightScrim, DefaultDarkScrim.
package b;

import androidx.activity.EdgeToEdge;

public final class p_2 {
    private p_2() {
    }

    public static final int a = EdgeToEdge.getDefaultLightScrim();
    public static final int b = EdgeToEdge.getDefaultDarkScrim();
}
