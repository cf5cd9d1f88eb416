/*
 * Tests images grouped by folder in FileDetailActivity, one folder's date timeline and deleting
 * it. Three images in two folders and one video are installed, and the image detail is opened.
 * After checking the folder rows, the test clicks the first one, stops the detail and builds the
 * timeline from the started intent. It checks the date headers, deletes every image in the folder,
 * destroys the timeline and brings the detail back. It then checks that the emptied folder's group
 * is gone while the screen stays open.
 */
package com.lanriza.clean.filemgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanriza.clean.R;
import com.lanriza.clean.entity.mediacollecter.FileType;
import com.lanriza.clean.ui.FileDetailActivity;
import com.lanriza.clean.ui.ImageTimelineActvity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.List;

/** Images by folder in the detail, a folder's timeline, and deleting it all. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class ImageTimelineTest {

    @Test
    public void folderTimelineByDateAndDeletingEmptiesTheGroup() throws Exception {
        Media media = Media.install();
        long now = System.currentTimeMillis();
        // c1 is two days old, c2 one day old and s1 new, so c1 and c2 fall on different dates; the
        // video is not an image and must not count.
        File c1 = media.add("DCIM/Camera/c1.jpg", "image/jpeg", 4096, now - 2 * 86_400_000L);
        File c2 = media.add("DCIM/Camera/c2.jpg", "image/jpeg", 4096, now - 86_400_000L);
        File s1 = media.add("Pictures/Screenshots/s1.png", "image/png", 700, now);
        media.add("Movies/v.mp4", "video/mp4", 9000, now);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileDetailActivity.class).putExtra("type", FileType.IMAGE);
        ActivityController<FileDetailActivity> detailController = Robolectric.buildActivity(FileDetailActivity.class, intent).setup();
        FileDetailActivity detail = detailController.get();
        RecyclerView folders = detail.findViewById(R.id.list);
        // The Camera and Screenshots folders are expected, and the video's Movies folder is not.
        Wait.until("the folders", () -> folders.getAdapter() != null && folders.getChildCount() == 2);
        // largest folder first, each with its count and size
        assertEquals(List.of("Camera", "Screenshots"), FileDetailTest.titles(folders));
        assertEquals(List.of("2", "1"), FileDetailTest.texts(folders, R.id.length));
        // The lastmodify view holds the folder size here: 2 × 4096 = 8192 bytes = 8.00KB, and 700B
        // for the screenshot.
        assertEquals(List.of("8.00KB", "700B"), FileDetailTest.texts(folders, R.id.lastmodify));

        folders.getChildAt(0).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(ImageTimelineActvity.class.getName(), next.getComponent().getClassName());
        // The detail is paused and stopped as when another screen covers it, so the later restart
        // runs its return path.
        detailController.pause().stop();

        ActivityController<ImageTimelineActvity> timelineController = Robolectric.buildActivity(ImageTimelineActvity.class, next).setup();
        ImageTimelineActvity timeline = timelineController.get();
        Wait.run(500);
        assertEquals("Camera", ((TextView) timeline.findViewById(R.id.title)).getText().toString());
        assertEquals("(2)", ((TextView) timeline.findViewById(R.id.tv_number)).getText().toString());
        RecyclerView grid = timeline.findViewById(R.id.list);
        // newest date first: a header and its image, twice
        assertEquals(4, grid.getAdapter().getItemCount());
        // The expected headers use the app's own date format on the files' own times, so the check
        // does not depend on the test's time zone or locale.
        String day1 = com.lanriza.clean.Constant.SIMPLE_DATE_FORMAT_L1.format(c1.lastModified());
        String day2 = com.lanriza.clean.Constant.SIMPLE_DATE_FORMAT_L1.format(c2.lastModified());
        // Child 0 is the newer date's header (c2) and child 2 the older one's (c1).
        assertEquals(day2, ((TextView) grid.getChildAt(0).findViewById(R.id.tv)).getText().toString());
        assertEquals(day1, ((TextView) grid.getChildAt(2).findViewById(R.id.tv)).getText().toString());

        timeline.findViewById(R.id.check).performClick(); // select all
        Wait.run(1000);
        FileDetailTest.operation(timeline, R.string.delete).performClick();
        Wait.run(500);
        timeline.findViewById(R.id.opreation).findViewById(R.id.ok).performClick();
        Wait.until("the deletion", () -> !c1.exists() && !c2.exists());
        Wait.until("the empty timeline", () -> grid.getAdapter().getItemCount() == 0);
        // The screenshot is in another folder and must survive.
        assertTrue(s1.exists());
        assertEquals("(0)", ((TextView) timeline.findViewById(R.id.tv_number)).getText().toString());
        timeline.onBackPressed();
        // The timeline is destroyed before the detail comes back, as when the user leaves it.
        timelineController.pause().stop().destroy();

        // Restarting the detail runs its return path; the emptied Camera group must be gone, the
        // screen must stay open and no empty view may show while Screenshots remains.
        detailController.restart().start().resume();
        Wait.run(500);
        assertEquals("the emptied group is gone", List.of("Screenshots"), FileDetailTest.titles(folders));
        assertFalse(detail.isFinishing());
        assertEquals(View.GONE, detail.findViewById(R.id.noDataView).getVisibility());
    }
}
