// Stand-in for androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical (R8 name s.e_2): the real
// interface under its R8 name.
package s

import androidx.compose.foundation.layout.Arrangement

interface e_2 : Arrangement.HorizontalOrVertical
