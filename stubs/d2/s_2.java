/*
 * Stand-in for okhttp3.OkHttpClient (R8 name d2.s_2): the real client, built from the timeouts of
 * the d2.r_2 builder.
 */
package d2;

import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;

public class s_2 extends OkHttpClient {
    public s_2(r_2 builder) {
        super(new OkHttpClient.Builder()
                .connectTimeout(builder.r, TimeUnit.MILLISECONDS)
                .readTimeout(builder.s, TimeUnit.MILLISECONDS));
    }
}
