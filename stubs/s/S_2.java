// Stand-in for androidx.compose.ui.layout.MeasurePolicy as the decompiled code types it (R8 name s.S_2): holds
// the real policy, which K.d_2.R hands to the layout node.
package s;

import androidx.compose.ui.layout.MeasurePolicy;

public final class S_2 {
    public final MeasurePolicy real;

    public S_2(MeasurePolicy real) {
        this.real = real;
    }
}
