// Stand-in for kotlin.random.Random (R8 name O1.e_2): d = Random.Default, b = nextDouble(until).
package O1;

import kotlin.random.Random;

public class e_2 {
    public static final e_2 d = new e_2(Random.Default);
    private final Random random;

    public e_2(Random random) {
        this.random = random;
    }

    public double b(double until) {
        return random.nextDouble(until);
    }
}
