/*
 * Stand-in for okhttp3.internal.connection.RealCall (R8 name h2.h_2): the client's real call for a
 * request; c() executes it and returns the real okhttp3.Response.
 */
package h2;

import java.io.IOException;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class h_2 {
    private final Call call;

    public h_2(OkHttpClient client, Request request) {
        this.call = client.newCall(request);
    }

    public Response c() throws IOException {
        return call.execute();
    }
}
