// Stand-in for androidx.activity.ComponentActivity (R8 name b.o_2): a subclass of the real class.
package b;

public class o_2 extends androidx.activity.ComponentActivity {
}
