// Stand-in for androidx.compose.runtime.MutableIntState (R8 name K.c0_2): the real interface under its R8 name.
package K;

import androidx.compose.runtime.MutableIntState;

public interface c0_2 extends MutableIntState {
}
