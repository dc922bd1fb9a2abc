// Stand-in for kotlin.jvm.functions.Function3 (R8 name K1.f_2): an alias interface.
package K1;

public interface f_2 extends kotlin.jvm.functions.Function3 {
}
