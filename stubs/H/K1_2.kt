// Stand-in for androidx.compose.material3.DrawerValue (R8 name H.K1_2): the real enum under its R8 name.
package H

typealias K1_2 = androidx.compose.material3.DrawerValue
