/*
 * Attached to ImageDecoder.decodeBitmap by QrScanActivity.loadBitmap on API 28 and newer; forwards
 * each header callback, with all three arguments unchanged, to the activity's static method.
 */
package com.garnovan.vpn.ui;

import android.graphics.ImageDecoder;

// Configures the decoder once the image header is known.
public final class HeaderDecodedListener
implements ImageDecoder.OnHeaderDecodedListener {

    @Override
    public final void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        QrScanActivity.onImageHeaderDecoded(decoder, info, source);
    }
}
