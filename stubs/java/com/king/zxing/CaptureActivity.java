// Stand-in for ZXingLite's camera scanner screen (com.king.zxing.CaptureActivity). The served
// zxing-lite drives a real camera through CameraX, which the host has not got: this stand-in takes
// its "camera frame" from a picture file, <external files dir>/camera/frame.png, decodes the QR
// code in it with the served com.google.zxing core and returns the text as zxing-lite does, in the
// result extra "SCAN_RESULT". No picture or no code in it: the scan is cancelled (no result data).
package com.king.zxing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class CaptureActivity extends Activity {

    public static final String KEY_RESULT = "SCAN_RESULT";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = decode(new File(getExternalFilesDir("camera"), "frame.png"));
        if (text == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(KEY_RESULT, text));
        }
        finish();
    }

    static String decode(File picture) {
        // Read through a plain stream: BitmapFactory.decodeFile closes its stream through
        // libcore's IoBridge, which the JVM host does not open to it.
        Bitmap bitmap;
        try (FileInputStream in = new FileInputStream(picture)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (Exception e) {
            return null;
        }
    }
}
