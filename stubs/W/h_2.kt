// Stand-in for androidx.compose.ui.Alignment.Vertical (R8 name W.h_2): the real interface under its R8 name.
package W

import androidx.compose.ui.Alignment

interface h_2 : Alignment.Vertical
