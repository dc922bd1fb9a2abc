// Stand-in for androidx.compose.material3.Shapes (R8 name H.U2): the real class under its R8 name.
package H

typealias U2 = androidx.compose.material3.Shapes
