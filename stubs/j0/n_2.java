// Stand-in for androidx.compose.ui.graphics.vector.PathNode.MoveTo (R8 name j0.n_2; the real class cannot be
// subclassed): holds the real node in field a.
package j0;

import androidx.compose.ui.graphics.vector.PathNode;

public final class n_2 {
    public final PathNode a;

    public n_2(float x, float y) {
        this.a = new PathNode.MoveTo(x, y);
    }
}
