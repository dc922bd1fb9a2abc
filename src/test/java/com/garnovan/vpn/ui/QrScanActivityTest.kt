/*
 * Checks that QrScanActivity returns a QR text as its result, whether the text comes from the
 * camera callback or from a gallery image, and that it cancels when the camera is refused. launch
 * grants or denies CAMERA and then builds the activity through setup. The camera tests feed
 * BarcodeView's private callback directly. The gallery tests write a PNG, answer the picker with
 * its Uri and poll the main looper until the activity finishes or shows a toast. The torch and
 * battery test checks the torch listener calls and the percentage text.
 */
package com.garnovan.vpn.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import com.garnovan.vpn.ResourceIds
import com.garnovan.vpn.data.ProfileShare
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QrScanActivityTest {
    /**
     * The permission is set on the application before setup, so the activity sees the grant or
     * denial from its first lifecycle step.
     */
    private fun launch(cameraGranted: Boolean = true): QrScanActivity {
        val app = RuntimeEnvironment.getApplication()
        if (cameraGranted) shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        else shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        return Robolectric.buildActivity(QrScanActivity::class.java).setup().get()
    }

    private fun scanner(activity: Activity) =
        activity.findViewById<DecoratedBarcodeView>(ResourceIds.id.barcode_scanner)!!.barcodeView

    @Test
    fun cameraResultIsReturnedOnce() {
        val activity = launch()
        // Reads BarcodeView's private callback through reflection, so decoded results can be
        // delivered without a camera.
        val field = BarcodeView::class.java.getDeclaredField("callback").apply { isAccessible = true }
        val callback = field.get(scanner(activity)) as BarcodeCallback
        callback.barcodeResult(BarcodeResult(Result("vless://first", null, null, BarcodeFormat.QR_CODE), null))
        // A second result arrives after the first. The assertions below show that only the first
        // one became the activity's result.
        callback.barcodeResult(BarcodeResult(Result("vless://second", null, null, BarcodeFormat.QR_CODE), null))
        val shadow = shadowOf(activity)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadow.resultCode)
        assertEquals("vless://first", shadow.resultIntent.getStringExtra("qr"))
    }

    /**
     * Writes the image as a PNG at quality 100, clicks the gallery button and answers the picker
     * request with the file's Uri.
     */
    private fun pick(activity: QrScanActivity, image: Bitmap) {
        val file = File.createTempFile("qrcode", ".png")
        file.outputStream().use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }
        activity.findViewById<Button>(ResourceIds.id.gallery_button)!!.performClick()
        val shadow = shadowOf(activity)
        val request = shadow.nextStartedActivityForResult
        shadow.receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        val until = System.currentTimeMillis() + 10_000
        // Idles the main looper every 20 ms for up to 10 s, and stops as soon as the activity is
        // finishing or a toast has been shown.
        while (!activity.isFinishing && ShadowToast.getLatestToast() == null && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun qrImage(text: String, inverted: Boolean): Bitmap {
        // The QR bitmap is 300 by 300. It is copied as mutable ARGB_8888 because setPixel needs a
        // mutable bitmap.
        val image = ProfileShare.qrBitmap(text, 300).copy(Bitmap.Config.ARGB_8888, true)
        // inv flips alpha along with the colour, and OR with Color.BLACK forces alpha back to
        // 0xFF. So white 0xFFFFFFFF becomes 0x00000000 and then 0xFF000000, giving dark modules on
        // a light ground reversed.
        if (inverted) for (x in 0 until 300) for (y in 0 until 300) image.setPixel(x, y, image.getPixel(x, y).inv() or Color.BLACK)
        return image
    }

    @Test
    fun galleryImageIsDecodedAlsoWhenInverted() {
        for (inverted in listOf(false, true)) {
            val activity = launch()
            // A new activity is used on each pass, and the inverted flag is part of the encoded
            // text, so each pass checks its own result.
            pick(activity, qrImage("trojan://pw@h.example.com:443#$inverted", inverted))
            assertEquals("trojan://pw@h.example.com:443#$inverted", shadowOf(activity).resultIntent?.getStringExtra("qr"))
        }
        val activity = launch()
        // A plain grey image holds no code, so the activity should show a toast and stay open.
        pick(activity, Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) })
        assertEquals(activity.getString(ResourceIds.string.qr_not_found), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun torchTogglesAndBatteryLevelIsShown() {
        val activity = launch()
        val states = mutableListOf<Boolean>()
        activity.findViewById<DecoratedBarcodeView>(ResourceIds.id.barcode_scanner)!!
            .setTorchListener(object : DecoratedBarcodeView.TorchListener {
                override fun onTorchOn() { states += true }
                override fun onTorchOff() { states += false }
            })
        val torch = activity.findViewById<Button>(ResourceIds.id.torch_button)!!
        torch.performClick()
        torch.performClick()
        assertEquals(listOf(true, false), states)
        // A level of 45 on a scale of 50 is 45 / 50 = 90%, so the text should read "90%".
        activity.sendBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 45).putExtra("scale", 50))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("90%", activity.findViewById<TextView>(ResourceIds.id.battery_text)!!.text.toString())
    }

    @Test
    fun refusedCameraPermissionCancels() {
        val activity = launch(cameraGranted = false)
        val shadow = shadowOf(activity)
        val request = shadow.lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        // -1 is PackageManager.PERMISSION_DENIED, the refused answer to the camera request.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(-1))
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadow.resultCode)
    }
}
