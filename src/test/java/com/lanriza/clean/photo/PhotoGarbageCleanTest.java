/*
 * Opens PhotoGarbageCleanActivity directly, answers its scan-mode dialog, and checks either the
 * listed groups and header totals or that cancelling closes the screen. The helpers are layered.
 * modeDialog fetches and checks the dialog, and scan taps a mode through it and waits for the
 * results. groups turns the adapter's data into "name count" strings for comparison.
 */
package com.lanriza.clean.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanriza.clean.R;
import com.lanriza.clean.entity.image.IMediaGarbageResults;
import com.lanriza.clean.ui.PhotoGarbageCleanActivity;
import com.lanriza.clean.ui.dialog.PhotoScanModelDialog;
import com.lanriza.kit.base.RecyclerViewAdapter;
import com.z048.common.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Home grid "Photo Clean" -> PhotoGarbageCleanActivity, its scan-mode dialog and the groups. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoGarbageCleanTest {

    /**
     * The dialog is looked up only after 100 ms of main-looper time; the checks fail if it is
     * missing, of another type, closed or cancellable.
     */
    static PhotoScanModelDialog modeDialog() {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PhotoScanModelDialog);
        assertTrue(dialog.isShowing());
        assertFalse("only its buttons close it", shadowOf(dialog).isCancelable());
        return (PhotoScanModelDialog) dialog;
    }

    /** Taps a scan mode and runs until the scan's groups are listed and the scan page is gone. */
    static PhotoGarbageCleanActivity scan(int mode) throws Exception {
        PhotoGarbageCleanActivity activity = Robolectric.buildActivity(PhotoGarbageCleanActivity.class).setup().get();
        PhotoScanModelDialog dialog = modeDialog();
        // The chosen button must close the dialog itself, before any scanning time has passed.
        dialog.findViewById(mode).performClick();
        assertFalse(dialog.isShowing());
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        // The wait has two stages: poll until getDatas is true, then run 1 s more of looper time
        // for posts delayed after that.
        PhotoFiles.waitFor(activity::getDatas);
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertNull("the scan page ends", activity.getTransitions());
        return activity;
    }

    /** The listed groups as "name count". */
    @SuppressWarnings("unchecked")
    static List<String> groups(PhotoGarbageCleanActivity activity) {
        RecyclerView list = activity.findViewById(R.id.list);
        List<String> groups = new ArrayList<>();
        // The cast assumes the list's adapter is a RecyclerViewAdapter of IMediaGarbageResults.
        // getName gives a string resource id, resolved here, and getFilesSize gives the file
        // count.
        for (IMediaGarbageResults result : ((RecyclerViewAdapter<?, IMediaGarbageResults>) list.getAdapter()).getDatas()) {
            groups.add(activity.getString(result.getName()) + " " + result.getFilesSize());
        }
        return groups;
    }

    @Test
    public void deepScanListsThePhotoGroups() throws Exception {
        // Only two files exist, a 400 x 300 noise JPEG in DCIM/Camera and a flat 120 x 90 PNG
        // under Screenshots, yet four groups are expected, since one file can sit in several
        // groups.
        File photo = PhotoFiles.jpeg("DCIM/Camera/IMG_1.jpg", PhotoFiles.noise(400, 300, 1));
        File shot = PhotoFiles.png("Pictures/Screenshots/Screenshot_1.png", PhotoFiles.plain(120, 90, Color.BLUE));

        PhotoGarbageCleanActivity activity = scan(R.id.deep);

        assertEquals(List.of("Screenshots 1", "Blurry photos 1", "Camera photos 1", "All photos 2"), groups(activity));
        View firstRow = ((RecyclerView) activity.findViewById(R.id.list)).getChildAt(0);
        assertEquals("Screenshots", ((TextView) firstRow.findViewById(R.id.title)).getText().toString());
        assertEquals("1", ((TextView) firstRow.findViewById(R.id.length)).getText().toString());
        // The row's lastmodify view holds the size, as bytes2kb of the screenshot's length, not a
        // date.
        assertEquals(Utils.bytes2kb(shot.length()), ((TextView) firstRow.findViewById(R.id.lastmodify)).getText().toString());
        // The header counts distinct files, 2, not the sum over the listed groups, 1 + 1 + 1 + 2 =
        // 5.
        assertEquals("(2)", ((TextView) activity.findViewById(R.id.tv_number)).getText().toString());
        assertEquals(Utils.bytes2kb(photo.length() + shot.length()),
                ((TextView) activity.findViewById(R.id.tv_size)).getText().toString());
    }

    @Test
    public void cancelClosesTheScreen() {
        PhotoGarbageCleanActivity activity = Robolectric.buildActivity(PhotoGarbageCleanActivity.class).setup().get();
        PhotoScanModelDialog dialog = modeDialog();
        dialog.findViewById(R.id.cancel).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(dialog.isShowing());
    }
}
