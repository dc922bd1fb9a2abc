// Stand-in for androidx.compose.ui.Alignment.Horizontal (R8 name W.g_2): the real interface under its R8 name.
package W

import androidx.compose.ui.Alignment

interface g_2 : Alignment.Horizontal
