// Stand-in for androidx.compose.material3.SwitchColors (R8 name H.t3): the real class under its R8 name.
package H

typealias t3 = androidx.compose.material3.SwitchColors
