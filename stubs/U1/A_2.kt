// Stand-in for kotlinx.coroutines.CoroutineScope (R8 name U1.A_2): the real interface under its R8 name.
package U1

typealias A_2 = kotlinx.coroutines.CoroutineScope
