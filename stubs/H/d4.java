// Stand-in for androidx.compose.material3.TimePickerState (R8 name H.d4): the real interface under its R8 name.
package H;

public interface d4 extends androidx.compose.material3.TimePickerState {
}
