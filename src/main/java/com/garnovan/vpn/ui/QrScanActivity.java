/*
 * Runs a QR scanner screen that hands the first decoded text back to its caller under the "qr"
 * extra of a RESULT_OK intent. Text comes either from the live camera view, which decodes
 * continuously, or from a gallery image that is decoded on a worker thread, with the outcome
 * posted back to the UI thread. Both paths end in deliver, whose handled flag lets only the first
 * result through. onCreate wires the permission request, the picker, the buttons and the battery
 * label; onResume and onPause start and stop the camera and the receiver in step.
 */
package com.garnovan.vpn.ui;

import F0.s_2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.garnovan.vpn.HighRefreshRateKt;
import com.garnovan.vpn.ResourceIds;

import f.c_2;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import kotlin.Pair;
import kotlin.Result.Failure;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class QrScanActivity extends b.o_2 {

    public static final int $stable = 8;
    private DecoratedBarcodeView barcodeView;
    private TextView batteryText;
    /**
     * Set by the first deliver call and never cleared, so later scans or a late image result are
     * ignored once a result has been sent.
     */
    private boolean handled;
    private boolean torchOn;
    /**
     * Its Boolean result goes through ResultCallback kind 0 to camPerm$lambda$0. onCreate launches
     * it only when the permission check returns non-zero.
     */
    private final e.d_2 camPerm = registerForActivityResult(new c_2(3), new ResultCallback(this, 0));
    private final e.d_2 pickImage = registerForActivityResult(new c_2(1), new ResultCallback(this, 1));
    // Shows the battery level as a percentage
    private final BroadcastReceiver battery = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int scale = -1;
            int level;
            if (intent != null) {
                level = intent.getIntExtra("level", -1);
            } else {
                level = -1;
            }
            if (intent != null) {
                scale = intent.getIntExtra("scale", -1);
            }
            // A null intent or a missing extra leaves -1, and a scale of 0 would divide by zero;
            // this guard skips both cases. Example: level 45 and scale 50 give 45*100/50 = 90,
            // shown as "90%".
            if (level >= 0 && scale > 0) {
                TextView view = QrScanActivity.this.batteryText;
                view.setText(level * 100 / scale + "%");
            }
        }
    };

    /**
     * A grant resumes the camera view, which onResume skipped while permission was missing. A
     * refusal sets RESULT_CANCELED (0) and finishes, so the gallery path is closed as well.
     */
    private static final void camPerm$lambda$0(QrScanActivity activity, boolean granted) {
        if (granted) {
            activity.barcodeView.resume();
            return;
        }
        activity.setResult(RESULT_CANCELED);
        activity.finish();
    }

    public static void runDecodeFromImage(QrScanActivity activity, Uri uri) {
        decodeFromImage$lambda$8(activity, uri);
    }

    private final void decodeFromImage(Uri uri) {
        // Loading and scanning a large image happen off the UI thread; DecodeTask kind 1 calls
        // back into decodeFromImage$lambda$8 on the new thread.
        new Thread(new DecodeTask(this, uri)).start();
    }

    /**
     * Loads the image, shrinks it, reads its pixels into an RGBLuminanceSource, then tries a
     * normal decode and an inverted one. Any throw along the way ends in the outer catch, and that
     * path ends as null text, shown as a not-found toast.
     */
    private static final void decodeFromImage$lambda$8(QrScanActivity activity, Uri uri) {
        Object result;
        try {
            Bitmap bitmap = activity.loadBitmap(uri);
            int maxSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
            // Downscale large images before decoding
            if (maxSide > 1600) {
                // For a 4000x3000 image the scale is 1600/4000 = 0.4, giving 1600x1200; the int
                // casts truncate fractions. Images whose longest side is 1600 or less are decoded
                // at full size.
                float scale = 1600.0F / maxSide;
                bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * scale),
                        (int) (bitmap.getHeight() * scale), true);
            }
            // One int per pixel, so the array has width*height entries, 1,920,000 for 1600x1200;
            // the stride equals the width, so rows are packed back to back.
            int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            LuminanceSource src = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
            Pair[] hintPairs = new Pair[2];
            hintPairs[0] = new Pair(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            List formats = CollectionsKt.listOf(BarcodeFormat.QR_CODE);
            hintPairs[1] = new Pair(DecodeHintType.POSSIBLE_FORMATS, formats);
            Map hints = MapsKt.mapOf(hintPairs);
            MultiFormatReader reader = new MultiFormatReader();
            reader.setHints(hints);
            Object text;
            try {
                text = reader.decode(new BinaryBitmap(new HybridBinarizer(src)), hints).getText();
            } catch (Throwable error) {
                text = ResultKt.createFailure(error);
            }
            // Only a value that is not a Failure instance is kept as decoded text; otherwise result
            // is null and the inverted retry below runs.
            result = (String) (text instanceof Failure ? null : text);
            if (result == null) {
                // Retry on the inverted image for light-on-dark codes
                result = reader.decode(new BinaryBitmap(new HybridBinarizer(src.invert())), hints).getText();
            }
        } catch (Throwable error) {
            result = ResultKt.createFailure(error);
        }
        String text = (String) (result instanceof Failure ? null : result);
        // deliver and the Toast must run on the UI thread, not on this worker thread; DecodeTask
        // kind 0 carries the text there.
        activity.runOnUiThread(new DecodeTask(text, activity));
    }

    private static final void decodeFromImage$lambda$8$lambda$7(String text, QrScanActivity activity) {
        if (text != null) {
            activity.deliver(text);
            return;
        }
        Toast.makeText(activity, activity.getString(ResourceIds.string.qr_not_found), Toast.LENGTH_LONG).show();
    }

    /**
     * Shared end point for the live scanner and the gallery path. The handled check turns every
     * call after the first into a no-op, because continuous decoding can report codes more than
     * once.
     */
    private final void deliver(String t) {
        if (this.handled) {
            return;
        }
        this.handled = true;
        this.setResult(RESULT_OK, new Intent().putExtra("qr", t));
        this.finish();
    }

    /**
     * These public static methods let ClickListener, ResultCallback, HeaderDecodedListener and
     * DecodeTask reach the private handlers.
     */
    public static void showDecodeResult(String text, QrScanActivity activity) {
        decodeFromImage$lambda$8$lambda$7(text, activity);
    }

    public static void onTorchButtonClick(QrScanActivity activity, View view) {
        onCreate$lambda$2(activity, view);
    }

    public static void onPickImageResult(QrScanActivity activity, Uri uri) {
        pickImage$lambda$1(activity, uri);
    }

    public static void onCamPermissionResult(QrScanActivity activity, boolean granted) {
        camPerm$lambda$0(activity, granted);
    }

    public static void onImageHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        loadBitmap$lambda$9(decoder, info, source);
    }

    public static void onGalleryButtonClick(QrScanActivity activity, View view) {
        onCreate$lambda$3(activity, view);
    }

    /**
     * On API 28 and newer, ImageDecoder decodes the content Uri with HeaderDecodedListener
     * attached; older releases use MediaStore.Images.Media.getBitmap. An IOException from either
     * ends in the caller's outer catch.
     */
    private final Bitmap loadBitmap(Uri uri) throws IOException {
        if (Build.VERSION.SDK_INT >= 28) {
            Bitmap image = ImageDecoder.decodeBitmap(
                    ImageDecoder.createSource(this.getContentResolver(), uri),
                    new HeaderDecodedListener());
            return image;
        }
        Bitmap image = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
        return image;
    }

    private static final void loadBitmap$lambda$9(ImageDecoder decoder, ImageDecoder.ImageInfo info,
            ImageDecoder.Source source) {
        s_2.j(decoder);
    }

    private static final void onCreate$lambda$2(QrScanActivity activity, View view) {
        // The old state is read before the flip: an old value of false turns the torch on and
        // stores true, and an old value of true turns it off and stores false.
        boolean torchOn = activity.torchOn;
        activity.torchOn = !torchOn;
        DecoratedBarcodeView barcodeView = activity.barcodeView;
        if (!torchOn) {
            barcodeView.setTorchOn();
            return;
        }
        barcodeView.setTorchOff();
    }

    private static final void onCreate$lambda$3(QrScanActivity activity, View view) {
        activity.pickImage.a("image/*");
    }

    private static final void pickImage$lambda$1(QrScanActivity activity, Uri uri) {
        if (uri != null) {
            activity.decodeFromImage(uri);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HighRefreshRateKt.requestHighRefreshRate(this);
        setContentView(ResourceIds.layout.activity_qr);
        this.barcodeView = (DecoratedBarcodeView) this.findViewById(ResourceIds.id.barcode_scanner);
        this.batteryText = (TextView) this.findViewById(ResourceIds.id.battery_text);
        ((Button) this.findViewById(ResourceIds.id.torch_button)).setOnClickListener(new ClickListener(this, 0));
        ((Button) this.findViewById(ResourceIds.id.gallery_button)).setOnClickListener(new ClickListener(this, 1));
        DecoratedBarcodeView barcodeView = this.barcodeView;
        // barcodeResult can fire repeatedly; deliver keeps only the first text. Candidate result
        // points are ignored.
        barcodeView.decodeContinuous(new BarcodeCallback() {
            @Override
            public void barcodeResult(BarcodeResult result) {
                QrScanActivity qrScanActivity = QrScanActivity.this;
                String text2 = result.getText();
                qrScanActivity.deliver(text2);
            }

            @Override
            public void possibleResultPoints(List<ResultPoint> resultPoints) {
            }
        });
        // Only the request is made here. The camera itself is started by onResume, or after a
        // grant by camPerm$lambda$0.
        if (a.a_2.v(this, "android.permission.CAMERA") != 0) {
            this.camPerm.a("android.permission.CAMERA");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        DecoratedBarcodeView barcodeView = this.barcodeView;
        barcodeView.pause();
        try {
            this.unregisterReceiver(this.battery);
        } catch (Exception ignore) {
            // receiver was not registered
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (a.a_2.v(this, "android.permission.CAMERA") == 0) {
            DecoratedBarcodeView barcodeView = this.barcodeView;
            barcodeView.resume();
        }
        // Registered on every resume and removed on every pause, so the label updates only while
        // the screen is shown. BATTERY_CHANGED is a sticky broadcast, so the current level arrives
        // right after registering.
        this.registerReceiver(this.battery, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
    }
}
