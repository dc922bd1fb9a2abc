/*
 * Runnable for both halves of the gallery decode: the Uri constructor sets kind 1, which decodes
 * on the worker thread, and the String constructor sets kind 0, which shows the outcome on the UI
 * thread.
 */
package com.garnovan.vpn.ui;

import android.net.Uri;

// Decodes a picked image, or hands the decoded text back, by kind.
public final class DecodeTask implements Runnable {

    /**
     * Comparable is a common supertype of String and Uri, so one field holds either one; run casts
     * it back according to kind.
     */
    public final Comparable value;
    public final QrScanActivity activity;
    public final int kind;

    public DecodeTask(QrScanActivity activity, Uri value) {
        this.kind = 1;
        this.activity = activity;
        this.value = value;
    }

    public DecodeTask(String value, QrScanActivity activity) {
        this.kind = 0;
        this.value = value;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                QrScanActivity.showDecodeResult((String) value, activity);
                return;
            default:
                Uri uri = (Uri) value;
                QrScanActivity.runDecodeFromImage(activity, uri);
                return;
        }
    }
}
