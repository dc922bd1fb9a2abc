// Stand-in for androidx.compose.ui.graphics.vector.PathNode.HorizontalTo (R8 name j0.l_2; the real class cannot be
// subclassed): holds the real node in field a.
package j0;

import androidx.compose.ui.graphics.vector.PathNode;

public final class l_2 {
    public final PathNode a;

    public l_2(float x) {
        this.a = new PathNode.HorizontalTo(x);
    }
}
