// Stand-in for androidx.compose.ui.platform.ClipboardManager (R8 name w0.e0_2): the real interface under its R8 name.
package w0;

public interface e0_2 extends androidx.compose.ui.platform.ClipboardManager {
}
