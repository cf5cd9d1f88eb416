/*
 * Runs the photo-slimming flow from start to finish under Robolectric with native graphics. Two
 * large noise images are put into a fake media store, and both are ticked in the grid. The preview
 * screen then compresses them. The test checks that the originals remain, that smaller decodable
 * JPEG copies appear beside them, and that those copies reach the media scanner. The grid hands
 * its choice to the preview through the started intent and the static Constant fields, so the
 * preview must be built from that intent and after the grid.
 */
package com.lanriza.clean.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanriza.clean.MediaStoreProvider;
import com.lanriza.clean.R;
import com.lanriza.clean.app.Constant;
import com.lanriza.clean.holder.ImageChooseChildViewHolder;
import com.lanriza.clean.ui.PhotoSlimmingActvity;
import com.lanriza.clean.ui.PhotoSlimmingPreviewActivity;
import com.z048.common.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * Home list "Photo slimming" -> PhotoSlimmingActvity (large photos from the media store) ->
 * PhotoSlimmingPreviewActivity -> compress, keeping the originals -> the share board.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoSlimmingTest {

    /**
     * Reads the shown text of the view with the given id; the id must belong to a TextView on that
     * screen.
     */
    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void pickPhotosPreviewAndCompressKeepingOriginals() throws Exception {
        // Installed before any file is added or screen is built, so the grid's query sees the two
        // photos.
        MediaStoreProvider.install();
        // Both files get the same dated() stamp so that the grid groups them under a single day
        // header, which the item count below relies on.
        File jpeg = PhotoFiles.dated(PhotoFiles.jpeg("DCIM/Camera/IMG_1.jpg", PhotoFiles.noise(900, 700, 1)), 2024, 7);
        File png = PhotoFiles.dated(PhotoFiles.png("Pictures/drawing.png", PhotoFiles.noise(450, 450, 2)), 2024, 7);
        // Guards the fixture: each file must be at least 512 KiB (524,288 bytes) before the grid
        // is asked to list it.
        assertTrue(jpeg.length() >= 512 * 1024 && png.length() >= 512 * 1024);
        MediaStoreProvider.add(jpeg, "image/jpeg");
        MediaStoreProvider.add(png, "image/png");

        PhotoSlimmingActvity grid = Robolectric.buildActivity(PhotoSlimmingActvity.class).setup().get();
        RecyclerView list = grid.findViewById(R.id.list);
        // The adapter appears only after loading finishes, so the test polls for it instead of
        // idling a fixed time.
        PhotoFiles.waitFor(() -> list.getAdapter() != null);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // A count of 3 means 1 header plus 2 photo rows; a second date would add another header.
        assertEquals("one day: a header and 2 photos", 3, list.getAdapter().getItemCount());
        // The optimize button stays hidden while nothing is chosen.
        assertEquals(View.GONE, grid.findViewById(R.id.clean).getVisibility());
        // Only laid-out children are visited, which covers all three rows here; header holders are
        // skipped by the instanceof check.
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder instanceof ImageChooseChildViewHolder) ((ImageChooseChildViewHolder) holder).check.performClick();
        }
        assertEquals(View.VISIBLE, grid.findViewById(R.id.clean).getVisibility());
        // The label shows chosen/total, so ticking both photos gives "( 2/2 )".
        assertEquals(grid.getString(R.string.optimize) + " ( 2/2 )", text(grid, R.id.clean));
        grid.findViewById(R.id.clean).performClick();
        // Captures the intent the button fired, so that the preview is built with the same extras.
        Intent intent = shadowOf(grid).getNextStartedActivity();
        assertEquals(PhotoSlimmingPreviewActivity.class.getName(), intent.getComponent().getClassName());

        PhotoSlimmingPreviewActivity preview = Robolectric.buildActivity(PhotoSlimmingPreviewActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // The first chosen photo drives the sizes shown on the preview.
        File first = Constant.constantCounts.get(0).getData();
        assertEquals(Utils.bytes2kb(first.length()), text(preview, R.id.origin_size));
        // The estimate is one fifth of the original, so a 1,000,000-byte file shows
        // bytes2kb(200,000) after "≈ ".
        assertEquals("≈ " + Utils.bytes2kb(first.length() / 5), text(preview, R.id.target_size));
        // Ticks the option the class comment describes as keeping the originals; the end of the
        // test checks that both originals still exist.
        preview.findViewById(R.id.check).performClick();
        // Starting compression shows the R.id.view overlay at once; the overlay is hidden again
        // once the share board is up.
        preview.findViewById(R.id.gogon).performClick();
        assertEquals(View.VISIBLE, preview.findViewById(R.id.view).getVisibility());
        View board = preview.findViewById(R.id.borad);
        // Compression finishes off the main thread, so the test polls for the board before
        // checking the overlay.
        PhotoFiles.waitFor(() -> board.getVisibility() == View.VISIBLE);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, preview.findViewById(R.id.view).getVisibility());

        // Each output is the base name plus "_zl_compressed_low.jpg" in the original's folder, so
        // the PNG input also yields a .jpg.
        File smallJpeg = new File(jpeg.getParent(), "IMG_1_zl_compressed_low.jpg");
        File smallPng = new File(png.getParent(), "drawing_zl_compressed_low.jpg");
        for (File[] pair : new File[][]{{jpeg, smallJpeg}, {png, smallPng}}) {
            assertTrue("kept " + pair[0], pair[0].exists());
            assertTrue(pair[1].exists());
            assertTrue(pair[1].length() < pair[0].length());
            // A non-null decode shows that the smaller file is a readable image and not a
            // truncated one.
            assertNotNull(BitmapFactory.decodeFile(pair[1].getPath()));
        }
        assertTrue(Constant.isSlimmingSuccessful);
        // Both new paths must have been handed to the media scanner so that the gallery sees them.
        java.util.Set<String> scanned = ShadowMediaScannerConnection.getSavedPaths();
        assertTrue(scanned.contains(smallJpeg.getPath()) && scanned.contains(smallPng.getPath()));
    }
}
