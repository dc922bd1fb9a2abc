// Stand-in for androidx.compose.runtime.Composer (R8 name K.m_2): an alias interface of the real one.
package K;

public interface m_2 extends androidx.compose.runtime.Composer {
}
