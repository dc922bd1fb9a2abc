// Stand-in for androidx.compose.ui.graphics.drawscope.DrawScope (R8 name f0.d_2): the real interface under its R8 name.
package f0;

public interface d_2 extends androidx.compose.ui.graphics.drawscope.DrawScope {
}
