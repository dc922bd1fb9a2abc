/*
 * Stand-in for okhttp3.RequestBody's create with defaults (R8 name d2.b_2.c): a body of the whole
 * array. The mask marks the defaulted parameters (no content type, offset 0).
 */
package d2;

import okhttp3.RequestBody;

public final class b_2 {
    private b_2() {
    }

    public static RequestBody c(byte[] content, int mask) {
        return RequestBody.create(content, null, 0, content.length);
    }
}
