// Stand-in for androidx.compose.ui.graphics.vector.PathNode.VerticalTo (R8 name j0.A_2; the real class cannot be
// subclassed): holds the real node in field a.
package j0;

import androidx.compose.ui.graphics.vector.PathNode;

public final class A_2 {
    public final PathNode a;

    public A_2(float y) {
        this.a = new PathNode.VerticalTo(y);
    }
}
