// Stand-in for androidx.compose.runtime.State (R8 name K.a1_2): the real interface under its R8 name.
package K;

import androidx.compose.runtime.State;

public interface a1_2<T> extends State<T> {
}
