// Stand-in for androidx.compose.ui.graphics.vector.PathNode.LineTo (R8 name j0.m_2; the real class cannot be
// subclassed): holds the real node in field a.
package j0;

import androidx.compose.ui.graphics.vector.PathNode;

public final class m_2 {
    public final PathNode a;

    public m_2(float x, float y) {
        this.a = new PathNode.LineTo(x, y);
    }
}
