// Stand-in for androidx.compose.foundation.lazy.LazyListScope (R8 name t.r_2): the real interface under its R8 name.
package t;

public interface r_2 extends androidx.compose.foundation.lazy.LazyListScope {
}
