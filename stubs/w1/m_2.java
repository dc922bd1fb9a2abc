// Stand-in for kotlin.Unit (R8 name w1.m_2; the real class is final): a = the real Unit.INSTANCE.
package w1;

public final class m_2 {
    private m_2() {
    }

    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;
}
