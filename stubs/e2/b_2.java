/*
 * Stand-in for okhttp3.internal.Util.checkDuration (R8 name e2.b_2.b): a timeout in seconds as
 * checked milliseconds.
 */
package e2;

import java.util.concurrent.TimeUnit;
import okhttp3.internal.Util;

public final class b_2 {
    private b_2() {
    }

    public static int b(int seconds) {
        return Util.checkDuration("timeout", seconds, TimeUnit.SECONDS);
    }
}
