// Stand-in for R8-merged statics (R8 name N1.a_2): a = the cache of the built Filled.Add icon.
package N1;

public final class a_2 {
    private a_2() {
    }

    public static j0.f_2 a;
}
