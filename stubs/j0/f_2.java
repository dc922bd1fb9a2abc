// Stand-in for androidx.compose.ui.graphics.vector.ImageVector (R8 name j0.f_2; the real class is final):
// holds the real vector in field a.
package j0;

import androidx.compose.ui.graphics.vector.ImageVector;

public final class f_2 {
    public final ImageVector a;

    public f_2(ImageVector a) {
        this.a = a;
    }
}
