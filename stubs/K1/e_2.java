// Stand-in for kotlin.jvm.functions.Function2 (R8 name K1.e_2): an alias interface.
package K1;

public interface e_2 extends kotlin.jvm.functions.Function2 {
}
