// Stand-in for kotlin.jvm.functions.Function1 (R8 name K1.c_2): an alias interface.
package K1;

public interface c_2 extends kotlin.jvm.functions.Function1 {
}
