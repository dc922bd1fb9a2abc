// Stand-in for androidx.compose.ui.graphics.vector.VectorKt (R8 name j0.G_2): a = the real DefaultFillType.
package j0;

import androidx.compose.ui.graphics.vector.VectorKt;

public final class G_2 {
    private G_2() {
    }

    public static final int a = VectorKt.getDefaultFillType();
}
