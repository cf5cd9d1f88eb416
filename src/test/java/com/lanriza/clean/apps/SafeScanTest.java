/*
 * Tests the QR scan screen from camera frame to actions. cameraSees draws a generated QR code into
 * a PNG in the app's external "camera" files directory. scan grants the camera permission, builds
 * SafeScanActivity and checks that it started CaptureActivity. It then runs that capture activity
 * and hands its result code and intent back through receiveResult. The URL and plain-text tests
 * read the result views and click the copy and browser tiles, and the third test denies the camera
 * and calls onRequestPermissionsResult by hand. NATIVE graphics mode makes setPixel and PNG
 * compression produce real image data.
 */
package com.lanriza.clean.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.SearchManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.king.zxing.CaptureActivity;
import com.lanriza.clean.R;
import com.lanriza.clean.ui.SafeScanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The QR scan result, its copy and browser actions, and a refused camera. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SafeScanTest {

    /** Puts a QR code of text where the camera stand-in takes its frame from. */
    private static void cameraSees(String text) throws Exception {
        // The matrix is asked for at 200x200, the same size as the bitmap, so each matrix cell
        // maps to exactly one pixel in the loops below.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                // Set cells become black and clear cells white, giving the dark-on-light pattern a
                // QR decoder expects.
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        File frame = new File(Apps.context().getExternalFilesDir("camera"), "frame.png");
        // try-with-resources closes the stream, so the whole PNG is on disk before the scanner
        // activity is built.
        try (FileOutputStream out = new FileOutputStream(frame)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Opens the scan screen with the camera allowed and lets the scanner answer it. */
    private static SafeScanActivity scan(String text) throws Exception {
        cameraSees(text);
        // Granted before the activity is built, because the next assertion expects setup to launch
        // the scanner at once.
        shadowOf(RuntimeEnvironmentApp.get()).grantPermissions(Manifest.permission.CAMERA);
        SafeScanActivity activity = Robolectric.buildActivity(SafeScanActivity.class).setup().get();
        Intent scanner = shadowOf(activity).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scanner.getComponent().getClassName());
        // The capture activity is built from the very intent SafeScanActivity started, so it gets
        // whatever extras that intent carries.
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scanner).setup().get();
        // receiveResult delivers the capture activity's result code and data to SafeScanActivity
        // as though it had finished, matched to the original scanner intent.
        shadowOf(activity).receiveResult(scanner, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        return activity;
    }

    private static String text(SafeScanActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void anHttpResultOpensTheBrowserWithTheSafeBadgeAndCopies() throws Exception {
        // A URL with a path and a query checks that the whole string is kept unchanged in the
        // result view, the clipboard and the VIEW intent.
        SafeScanActivity activity = scan("https://example.org/a?b=1");
        assertEquals("https://example.org/a?b=1", text(activity, R.id.tv_scan_result));
        assertEquals(activity.getString(R.string.open_by_browser), text(activity, R.id.tv_browser_action));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_safety_certificate).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_safety_certificate).getVisibility());

        activity.findViewById(R.id.layout_copy).performClick();
        ShadowLooper.idleMainLooper(); // ButterKnife's click debounce lets clicks through again
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://example.org/a?b=1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The toast confirms the copy to the user; it is checked after the clipboard.
        assertEquals(activity.getString(R.string.copyed), ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.layout_search).performClick();
        ShadowLooper.idleMainLooper();
        // The scanner intent was already taken from the queue inside scan, so the next started
        // intent is the one sent by the search tile.
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("https://example.org/a?b=1"), browser.getData());
    }

    @Test
    public void otherTextIsSearchedForWithoutTheBadge() throws Exception {
        // Text with no scheme takes the search branch instead of the open branch.
        SafeScanActivity activity = scan("just some words");
        assertEquals(activity.getString(R.string.search_by_browser), text(activity, R.id.tv_browser_action));
        // The badge is expected to be INVISIBLE rather than GONE, so it keeps its space in the
        // layout.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tv_safety_certificate).getVisibility());
        activity.findViewById(R.id.layout_search).performClick();
        ShadowLooper.idleMainLooper();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_WEB_SEARCH, search.getAction());
        // The scanned text goes in the SearchManager.QUERY extra, not in the intent data.
        assertEquals("just some words", search.getStringExtra(SearchManager.QUERY));
    }

    @Test
    public void refusedCameraClosesTheScreen() {
        // Denied before the activity is built, so setup cannot reach the scanner.
        shadowOf(RuntimeEnvironmentApp.get()).denyPermissions(Manifest.permission.CAMERA);
        SafeScanActivity activity = Robolectric.buildActivity(SafeScanActivity.class).setup().get();
        // The result callback is called directly with a denied camera, as no permission dialog is
        // shown under Robolectric; the assertion expects the activity to finish on it.
        activity.onRequestPermissionsResult(1001, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(activity.isFinishing());
    }

    /**
     * Returns the Robolectric application whose shadow grants or denies runtime permissions for
     * the whole test.
     */
    private static final class RuntimeEnvironmentApp {
        static android.app.Application get() {
            return org.robolectric.RuntimeEnvironment.getApplication();
        }
    }
}
