// Stand-in for kotlin.Function (R8 name w1.c_2), the base of every function type: the real interface under its R8 name.
package w1;

public interface c_2<R> extends kotlin.Function<R> {
}
