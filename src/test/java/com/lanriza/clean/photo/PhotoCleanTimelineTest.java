/*
 * Walks a three-photo camera group from the photo scan screen into PhotoCleanTimelineActivity,
 * deletes one picture and then the rest, and checks counts and sizes on both screens. Both
 * activities are driven by hand through ActivityController. The scan screen is paused while the
 * timeline runs and resumed only after the timeline is destroyed. Results arrive through the main
 * looper, so the test advances it or polls with PhotoFiles.waitFor wherever it waits.
 */
package com.lanriza.clean.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanriza.clean.R;
import com.lanriza.clean.holder.ImageChooseChildViewHolder;
import com.lanriza.clean.ui.PhotoCleanTimelineActivity;
import com.lanriza.clean.ui.PhotoGarbageCleanActivity;
import com.lanriza.clean.ui.dialog.CleanProgressDialog;
import com.lanriza.clean.ui.home.garbage.PhotoCleanDialog;
import com.z048.common.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A group row on the photo scan screen -> PhotoCleanTimelineActivity: the group by month,
 * select some or all, Delete (confirm, progress), and the group shrinks on the scan screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoCleanTimelineTest {

    /**
     * A view of another type at that id fails with ClassCastException.
     */
    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Collects picture cells from the attached child views only, skipping month headers by type,
     * so it returns only what the list currently has laid out.
     */
    static List<ImageChooseChildViewHolder> cells(RecyclerView list) {
        List<ImageChooseChildViewHolder> cells = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder instanceof ImageChooseChildViewHolder) cells.add((ImageChooseChildViewHolder) holder);
        }
        return cells;
    }

    /** Clean -> the confirmation's OK -> the progress dialog; runs until the deletion is shown. */
    static void delete(PhotoCleanTimelineActivity timeline, File... gone) throws Exception {
        timeline.findViewById(R.id.clean).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof PhotoCleanDialog);
        // OK on the PhotoCleanDialog starts the deletion, which must show a CleanProgressDialog at
        // once.
        confirm.findViewById(R.id.ok).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof CleanProgressDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Done only when every given file is off disk and the Clean button is hidden again, as it
        // is whenever nothing is selected.
        PhotoFiles.waitFor(() -> {
            for (File file : gone) if (file.exists()) return false;
            return timeline.findViewById(R.id.clean).getVisibility() == View.GONE;
        });
        // Another 2 s of main-looper time lets posts delayed past that point run before the caller
        // asserts.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
    }

    @Test
    public void deleteSomeThenAllOfAGroup() throws Exception {
        // March 2023 and July 2024 give the two timeline sections. The Pictures file lies outside
        // DCIM/Camera and counts only in All photos.
        File march = PhotoFiles.dated(PhotoFiles.jpeg("DCIM/Camera/IMG_1.jpg", PhotoFiles.noise(300, 200, 1)), 2023, 3);
        File july1 = PhotoFiles.dated(PhotoFiles.jpeg("DCIM/Camera/IMG_2.jpg", PhotoFiles.noise(320, 200, 2)), 2024, 7);
        File july2 = PhotoFiles.dated(PhotoFiles.jpeg("DCIM/Camera/IMG_3.jpg", PhotoFiles.noise(340, 200, 3)), 2024, 7);
        File other = PhotoFiles.jpeg("Pictures/kept.jpg", PhotoFiles.noise(360, 200, 4));

        ActivityController<PhotoGarbageCleanActivity> scanScreen = Robolectric.buildActivity(PhotoGarbageCleanActivity.class).setup();
        PhotoGarbageCleanActivity scan = scanScreen.get();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // The scan screen opens with its mode dialog; the quick mode is chosen.
        ShadowDialog.getLatestDialog().findViewById(R.id.quick).performClick();
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        // getDatas is polled as a boolean condition until the scan has delivered its groups.
        PhotoFiles.waitFor(scan::getDatas);
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(List.of("Camera photos 3", "All photos 4"), PhotoGarbageCleanTest.groups(scan));

        // the Camera photos row opens the timeline
        ((RecyclerView) scan.findViewById(R.id.list)).getChildAt(0).performClick();
        Intent intent = shadowOf(scan).getNextStartedActivity();
        assertEquals(PhotoCleanTimelineActivity.class.getName(), intent.getComponent().getClassName());
        // The scan screen is paused, as it would be under the started activity, so its later
        // resume can be checked.
        scanScreen.pause();
        ActivityController<PhotoCleanTimelineActivity> timelineScreen = Robolectric.buildActivity(PhotoCleanTimelineActivity.class, intent).setup();
        PhotoCleanTimelineActivity timeline = timelineScreen.get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals("Camera photos", text(timeline, R.id.title));
        assertEquals("(3)", text(timeline, R.id.tv_number));
        RecyclerView list = timeline.findViewById(R.id.list);
        assertEquals("two months, folded", 2, list.getAdapter().getItemCount());
        assertEquals("2023, 03", ((TextView) list.getChildAt(0).findViewById(R.id.tv)).getText().toString());
        assertEquals("2024, 07", ((TextView) list.getChildAt(1).findViewById(R.id.tv)).getText().toString());
        // Unfold the second month first: opening the first would insert its picture and push the
        // July header down to index 2.
        list.getChildAt(1).performClick();
        list.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals("unfolded: 2 headers and 3 pictures", 5, list.getAdapter().getItemCount());
        assertEquals(View.GONE, timeline.findViewById(R.id.clean).getVisibility());

        // select one picture: the March one (the sections run oldest first)
        List<ImageChooseChildViewHolder> cells = cells(list);
        assertEquals(3, cells.size());
        // Cell 0 is March; the Clean label then carries that file's size through Utils.bytes2kb.
        cells.get(0).check.performClick();
        assertEquals(timeline.getString(R.string.clean) + " (" + Utils.bytes2kb(march.length()) + ")", text(timeline, R.id.clean));
        delete(timeline, march);
        assertTrue(july1.exists() && july2.exists() && other.exists());
        assertEquals("(2)", text(timeline, R.id.tv_number));
        assertEquals(Utils.bytes2kb(july1.length() + july2.length()), text(timeline, R.id.tv_size));
        // The March header goes with its only picture: 1 header plus 2 pictures make 3 items.
        assertEquals(3, list.getAdapter().getItemCount());

        // select all and delete: the group is empty
        timeline.findViewById(R.id.check).performClick();
        assertEquals(timeline.getString(R.string.clean) + " (" + Utils.bytes2kb(july1.length() + july2.length()) + ")", text(timeline, R.id.clean));
        delete(timeline, july1, july2);
        assertTrue(other.exists());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, timeline.findViewById(R.id.nodata).getVisibility());

        // back on the scan screen the emptied group is gone and the rest count only what is left
        timelineScreen.pause().stop().destroy();
        scanScreen.resume();
        // Camera photos is gone once empty, and All photos now counts only the Pictures file.
        assertEquals(List.of("All photos 1"), PhotoGarbageCleanTest.groups(scan));
        assertEquals("(1)", text(scan, R.id.tv_number));
        assertEquals(Utils.bytes2kb(other.length()), text(scan, R.id.tv_size));
    }
}
