// Stand-in for androidx.compose.material3.DrawerState (R8 name H.J1_2; the real class is final): holds the real
// state (field a); b = close(), a(state, value) = open or close to the given DrawerValue.
package H

import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue

class J1_2(@JvmField val a: DrawerState) {
    suspend fun b() = a.close()

    companion object {
        @JvmStatic
        suspend fun a(drawer: J1_2, value: DrawerValue) = if (value == DrawerValue.Open) drawer.a.open() else drawer.a.close()
    }
}
