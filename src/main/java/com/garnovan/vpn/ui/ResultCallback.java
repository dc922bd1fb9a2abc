/*
 * Receives activity results for QrScanActivity and forwards them to its static methods. Kind 0
 * unboxes the result to a boolean grant flag, and any other kind casts it to a Uri, which the
 * picker handler skips when null.
 */
package com.garnovan.vpn.ui;

import android.net.Uri;

import e.c_2;

// Camera permission (kind 0) and picked image results of the QR scanner.
public final class ResultCallback implements c_2 {

    public final QrScanActivity activity;
    public final int kind;

    public ResultCallback(QrScanActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void a(Object result) {
        switch (kind) {
            case 0:
                boolean flag = (Boolean) result;
                QrScanActivity.onCamPermissionResult(activity, flag);
                return;
            default:
                Uri uri = (Uri) result;
                QrScanActivity.onPickImageResult(activity, uri);
                return;
        }
    }
}
