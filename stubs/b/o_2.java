/*
 * Stand-in for androidx.activity.ComponentActivity (R8 name b.o_2): a subclass of the real class.
 * registerForActivityResult takes the stand-in contract and callback (f.c_2, e.c_2) and returns the
 * stand-in launcher (e.d_2).
 */
package b;

public class o_2 extends androidx.activity.ComponentActivity {
    public final e.d_2 registerForActivityResult(f.c_2 contract, e.c_2 callback) {
        return new e.d_2(super.registerForActivityResult(contract, callback));
    }
}
