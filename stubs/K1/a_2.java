// Stand-in for kotlin.jvm.functions.Function0 (R8 name K1.a_2): an alias interface.
package K1;

public interface a_2 extends kotlin.jvm.functions.Function0 {
}
