// Stand-in for androidx.compose.runtime.MutableState (R8 name K.e0_2): the real interface under its R8 name.
package K;

import androidx.compose.runtime.MutableState;

public interface e0_2<T> extends a1_2<T>, MutableState<T> {
}
