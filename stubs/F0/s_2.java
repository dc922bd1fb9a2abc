/*
 * Stand-in for an R8 API outline called on an ImageDecoder once its header is known: the decoder
 * allocates in software memory, so that Bitmap.getPixels can read the decoded image.
 */
package F0;

import android.graphics.ImageDecoder;

public final class s_2 {
    private s_2() {
    }

    public static void j(ImageDecoder decoder) {
        decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }
}
