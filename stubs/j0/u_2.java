// Stand-in for androidx.compose.ui.graphics.vector.PathNode.RelativeLineTo (R8 name j0.u_2; the real class cannot be
// subclassed): holds the real node in field a.
package j0;

import androidx.compose.ui.graphics.vector.PathNode;

public final class u_2 {
    public final PathNode a;

    public u_2(float dx, float dy) {
        this.a = new PathNode.RelativeLineTo(dx, dy);
    }
}
