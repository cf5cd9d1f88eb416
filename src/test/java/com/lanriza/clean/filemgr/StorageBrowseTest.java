/*
 * Checks the storage browser on this test's storage root. It covers the root listing's order and
 * counts, opening a folder, the breadcrumb trail, sorting by size, opening a file through a
 * chooser, and going back up with the crumbs and the back key. The files are written with
 * Media.write, so the media store does not index them and the listings here come from the files on
 * disk.
 */
package com.lanriza.clean.filemgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanriza.clean.R;
import com.lanriza.clean.ui.StorageBrowseActivity;
import com.lanriza.clean.widget.FileSortView;
import com.lanriza.clean.widget.StorageBrowseView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The storage browser. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class StorageBrowseTest {

    @Test
    public void foldersWithBreadcrumbsSortingAndOpeningAFile() throws Exception {
        long now = System.currentTimeMillis();
        // Each file gets its own time and size; the root order ignores them, while the size sort
        // inside Alpha depends on the 300 and 100 byte files.
        Media.write("zeta.txt", 10, now - 5000);
        Media.write("Alpha/b.txt", 300, now - 4000);
        Media.write("Alpha/a.jpg", 100, now - 1000);
        Media.write("Alpha/Inner/c.txt", 200, now - 3000);
        Media.write("Alpha/.hidden", 1, now);
        Media.write("Download/d.zip", 1, now);
        StorageBrowseActivity activity = Robolectric.buildActivity(StorageBrowseActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        RecyclerView path = activity.findViewById(R.id.path_list);
        // Three root entries: Download, Alpha and zeta.txt; the files inside folders are not
        // listed at this level.
        Wait.until("the storage root", () -> list.getChildCount() == 3);
        // known folders first, then folders before files, by name
        assertEquals(List.of("Download", "Alpha", "zeta.txt"), FileDetailTest.titles(list));
        // The trail starts with two crumbs, storage and internal storage, and each folder opened
        // adds one.
        assertEquals(List.of(activity.getString(R.string.storage), activity.getString(R.string.internal_storage)),
                FileDetailTest.texts(path, R.id.tv));
        assertEquals("2 folders and 1 file", ((TextView) activity.findViewById(R.id.items)).getText().toString());

        // Child 1 is Alpha, which follows the Download folder.
        list.getChildAt(1).performClick();
        Wait.until("Alpha", () -> FileDetailTest.texts(path, R.id.tv).size() == 3);
        assertEquals("Alpha", FileDetailTest.texts(path, R.id.tv).get(2));
        assertEquals(List.of("Inner", "a.jpg", "b.txt"), FileDetailTest.titles(list)); // the hidden file is left out
        assertEquals("1 folder and 2 files", ((TextView) activity.findViewById(R.id.items)).getText().toString());

        activity.findViewById(R.id.sort_folder).performClick();
        Wait.run(300);
        StorageBrowseView view = activity.findViewById(R.id.view);
        // The sort panel is added as the last child of the browse view, so it is looked up from
        // the end.
        FileSortView sortView = (FileSortView) view.getChildAt(view.getChildCount() - 1);
        ((RecyclerView) sortView.findViewById(R.id.list)).getChildAt(1).performClick(); // by size
        // Inner stays first as a folder; the files then go largest first, b.txt with 300 bytes
        // before a.jpg with 100.
        Wait.until("the sorted list", () -> FileDetailTest.titles(list).equals(List.of("Inner", "b.txt", "a.jpg")));

        list.getChildAt(2).performClick();
        // Opening a file starts a chooser that wraps a view intent with the file's MIME type and a
        // content URI from the app's file provider.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view1 = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view1.getAction());
        assertEquals("image/jpeg", view1.getType());
        assertEquals("com.lanriza.clean.fileprovider", view1.getData().getAuthority());
        assertTrue(view1.getData().getPath().endsWith("/Alpha/a.jpg"));

        // the first crumbs: internal storage goes back up; back leaves the screen only from there
        path.getChildAt(1).performClick();
        // Tapping the internal storage crumb drops the Alpha crumb and lists the root again.
        Wait.until("the root again", () -> FileDetailTest.texts(path, R.id.tv).size() == 2);
        assertEquals(3, list.getChildCount());
        list.getChildAt(1).performClick();
        Wait.until("Alpha", () -> FileDetailTest.texts(path, R.id.tv).size() == 3);
        // Back from a folder goes up one level and keeps the screen open; only at the root does
        // back finish it.
        activity.onBackPressed();
        Wait.until("the root again", () -> FileDetailTest.texts(path, R.id.tv).size() == 2);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
