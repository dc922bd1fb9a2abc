// Stand-in for androidx.compose.material3.DatePickerState (R8 name H.v1_2): the real interface under its R8 name.
package H;

public interface v1_2 extends androidx.compose.material3.DatePickerState {
}
