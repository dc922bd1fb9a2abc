// Stand-in for kotlin.jvm.internal.Lambda (R8 name L1.l_2): a subclass of the real class.
package L1;

public abstract class l_2 extends kotlin.jvm.internal.Lambda {
    public l_2(int arity) {
        super(arity);
    }
}
