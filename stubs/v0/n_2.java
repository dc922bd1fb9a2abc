// Stand-in for the ComposeUiNode constructor type (R8 name v0.n_2): a Function0 that makes a node.
package v0;

import kotlin.jvm.functions.Function0;

public interface n_2 extends Function0<Object> {
}
