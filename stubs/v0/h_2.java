// Stand-in for the ComposeUiNode setter type (R8 name v0.h_2): a Function2<ComposeUiNode, value, Unit>.
package v0;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public interface h_2 extends Function2<Object, Object, Unit> {
}
