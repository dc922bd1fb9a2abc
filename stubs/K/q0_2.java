// Stand-in for androidx.compose.ui.graphics.vector.PathBuilder (R8 name K.q0_2): collects the real path nodes in
// the list d; i = moveTo, f = horizontalLineToRelative, m = verticalLineToRelative, g = lineTo,
// h = lineToRelative, d() = close.
package K;

import androidx.compose.ui.graphics.vector.PathNode;

import java.util.ArrayList;

public final class q0_2 {
    public final ArrayList d;

    public q0_2(int capacityHint) {
        this.d = new ArrayList(32);
    }

    public void i(float x, float y) {
        d.add(new PathNode.MoveTo(x, y));
    }

    public void f(float dx) {
        d.add(new PathNode.RelativeHorizontalTo(dx));
    }

    public void m(float dy) {
        d.add(new PathNode.RelativeVerticalTo(dy));
    }

    public void g(float x, float y) {
        d.add(new PathNode.LineTo(x, y));
    }

    public void h(float dx, float dy) {
        d.add(new PathNode.RelativeLineTo(dx, dy));
    }

    public void d() {
        d.add(PathNode.Close.INSTANCE);
    }
}
