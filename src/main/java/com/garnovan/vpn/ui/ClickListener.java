/*
 * Forwards the click and its View to the matching static method of QrScanActivity, where the
 * private handlers do the work. Every kind other than 0 is treated as the gallery button.
 */
package com.garnovan.vpn.ui;

import android.view.View;

// Torch (kind 0) and gallery button clicks of the QR scanner.
public final class ClickListener implements View.OnClickListener {

    public final QrScanActivity activity;
    public final int kind;

    public ClickListener(QrScanActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                QrScanActivity.onTorchButtonClick(activity, view);
                return;
            default:
                QrScanActivity.onGalleryButtonClick(activity, view);
                return;
        }
    }
}
