/*
 * Stand-in for okhttp3.OkHttpClient.Builder (R8 name d2.r_2), as far as TvApi uses it: the connect
 * (r) and read (s) timeouts in milliseconds, OkHttp's 10 s defaults until set. d2.s_2 builds the
 * real client from them.
 */
package d2;

public final class r_2 {
    public int r = 10_000;
    public int s = 10_000;
}
