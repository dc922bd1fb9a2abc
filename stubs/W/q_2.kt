// Stand-in for androidx.compose.ui.Modifier (R8 name W.q_2) as a declared type: the real interface under its R8 name.
package W

import androidx.compose.ui.Modifier

interface q_2 : Modifier
