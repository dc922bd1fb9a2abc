/*
 * Stand-in for the R8 name of androidx.activity.ComponentActivity. registerForActivityResult takes
 * the stand-in contract and callback (f.c_2, e.c_2) and returns the stand-in launcher (e.d_2).
 */
package b;

import androidx.activity.ComponentActivity;

public class o_2 extends ComponentActivity {
    public final e.d_2 registerForActivityResult(f.c_2 contract, e.c_2 callback) {
        return new e.d_2(super.registerForActivityResult(contract, callback));
    }
}
