/*
 * Tests the Files tab of MainActivity and the media collectors behind it. setUp installs a fresh
 * Media store and empties the app-wide FileDataProvider. The first test starts with all-files
 * access denied, checks the prompt and its link to AllFilesAccessActivity, then grants access and
 * calls onResume. It then checks the storage card, the total and each category row. The second
 * test runs FileScanner directly over a wide mix of files and compares which names each collector
 * keeps per FileType.
 */
package com.lanriza.clean.filemgr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanriza.clean.MainActivity;
import com.lanriza.clean.R;
import com.lanriza.clean.app.FileDataProvider;
import com.lanriza.clean.entity.filewalk.WalkFile;
import com.lanriza.clean.entity.mediacollecter.FileScanner;
import com.lanriza.clean.entity.mediacollecter.FileType;
import com.lanriza.clean.entity.mediacollecter.ICollecter;
import com.lanriza.clean.ui.AllFilesAccessActivity;
import com.lanriza.clean.ui.FileDetailActivity;
import com.lanriza.clean.ui.fragment.FileMgrFragment;
import com.z048.common.utils.MmkvUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The Files tab, and what each of its collectors takes from the media store. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class FileMgrTabTest {
    Media media;
    /**
     * All files in these tests are dated one hour ago.
     */
    long t = System.currentTimeMillis() - 3_600_000;

    @Before
    public void setUp() {
        media = Media.install();
        // a scan result that another test left in the app-wide provider is taken out first
        FileDataProvider.get().scanFiles(list -> { });
    }

    /**
     * Sets the MANAGE_EXTERNAL_STORAGE app-op for this app's uid and package through the shadow
     * AppOpsManager: MODE_ERRORED denies it and MODE_ALLOWED grants it.
     */
    static void allFilesAccess(int mode) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), mode);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void withoutAccessThePromptShowsAndGrantingFillsTheTab() throws Exception {
        media.add("DCIM/Camera/a.jpg", "image/jpeg", 3072, t);
        media.add("DCIM/Camera/b.png", "image/png", 1024, t);
        media.add("Movies/c.mp4", "video/mp4", 5120, t);
        media.add("Download/g.apk", "application/vnd.android.package-archive", 2048, t);
        // Total is 1000 × 4096 = 4,096,000 bytes, shown as 3.91MB; the free figure matches the
        // available blocks, 250 × 4096 = 1,024,000 bytes = 1000.00 KB.
        ShadowStatFs.registerStats(Media.root(), 1000, 400, 250); // 4 KiB blocks
        allFilesAccess(AppOpsManager.MODE_ERRORED);
        MmkvUtil.put("isFirstStart", false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Wait.run(3000);
        // The tab at position 1 of the tab layout is the Files tab.
        activity.getTabLayout().findViewHolderForAdapterPosition(1).itemView.performClick();
        Wait.run(1000);
        FileMgrFragment fragment = (FileMgrFragment) activity.getTabLayout().getCurrentFragment();
        View root = fragment.getView();
        // While access is refused the permission view shows and the storage card is hidden.
        assertEquals(View.VISIBLE, root.findViewById(R.id.permissionview).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.cardview).getVisibility());

        root.findViewById(R.id.argee).performClick();
        assertEquals(AllFilesAccessActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // the user allows all-files access and comes back
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        // Called by hand after the mode changes, so the fragment checks access again as it would
        // when the user returns.
        fragment.onResume();
        RecyclerView list = root.findViewById(R.id.list);
        // Only images, videos, downloads and apks were added, so four category rows are expected.
        Wait.until("the category list", () -> list.getAdapter() != null && list.getChildCount() == 4);
        assertEquals(View.GONE, root.findViewById(R.id.permissionview).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.cardview).getVisibility());
        assertEquals("1000.00", text(root, R.id.free_space));
        assertEquals("KB", text(root, R.id.free_unit));
        assertEquals(activity.getString(R.string.file_totalspace) + " 3.91MB", text(root, R.id.total_space));
        // 3072 + 1024 + 5120 + 2048 = 11,264 bytes, plus g.apk's 2048 counted again under apk,
        // gives 13,312 bytes = 13.00KB.
        assertEquals("13.00KB", text(root, R.id.length) + text(root, R.id.unit)); // downloads count twice

        Map<String, String> rows = new LinkedHashMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.put(text(list.getChildAt(i), R.id.title), text(list.getChildAt(i), R.id.length));
        }
        // Each row's length text is the count, the items word and the size, with the exact spacing
        // the row shows.
        String items = " " + activity.getString(R.string.items) + "    ";
        Map<String, String> expected = new LinkedHashMap<>();
        // The two images are 3072 + 1024 = 4096 bytes, shown as 4.00KB.
        expected.put(activity.getString(R.string.image), "2" + items + "4.00KB");
        expected.put(activity.getString(R.string.video), "1" + items + "5.00KB");
        expected.put(activity.getString(R.string.download), "1" + items + "2.00KB");
        expected.put(activity.getString(R.string.apk), "1" + items + "2.00KB");
        assertEquals(expected, rows);

        list.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(FileDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The first row is the image category, so the detail is asked for FileType.IMAGE.
        assertEquals(FileType.IMAGE, detail.getSerializableExtra("type"));
    }

    @Test
    public void eachCollectorTakesItsTypeFromTheMediaStore() throws Exception {
        media.add("DCIM/a.jpg", "image/jpeg", 10, t);
        media.add("Pictures/b.PNG", "image/png", 10, t);
        media.add("Movies/c.mp4", "video/mp4", 10, t);
        media.add("Music/d.mp3", "audio/mpeg", 10, t);
        media.add("Documents/e.pdf", "application/pdf", 10, t);
        // Entries with a null MIME type have to be sorted by their extension; f.DOCX, in upper
        // case, is expected among the documents.
        media.add("Documents/f.DOCX", null, 10, t);
        // g.json is expected in no collector, so an application type alone does not make a file a
        // document.
        media.add("Documents/g.json", "application/json", 10, t);
        media.add("Archives/h.7z", null, 10, t);
        media.add("Archives/i.tar", "application/x-tar", 10, t);
        media.add("Apps/j.apk", "application/vnd.android.package-archive", 10, t);
        media.add("Download/k.zip", "application/zip", 10, t);
        // Expected in DOWNLOAD, so a file in a nested Download folder counts as well.
        media.add("Browser/Download/l.bin", null, 10, t);
        // A zero-length file is expected to be dropped by every collector.
        media.add("DCIM/empty.jpg", "image/jpeg", 0, t);
        // Still in the media store but deleted from disk, so it is expected in no collector.
        media.add("DCIM/gone.jpg", "image/jpeg", 10, t).delete();

        Map<FileType, List<String>> found = new LinkedHashMap<>();
        for (ICollecter<WalkFile> collecter : new FileScanner().scannFiles()) {
            List<String> names = new ArrayList<>();
            for (WalkFile file : collecter.getDatas()) {
                names.add(file.getName());
            }
            // Names are sorted before comparing, so the collectors' own order does not matter.
            java.util.Collections.sort(names);
            found.put(collecter.getFileType(), names);
        }
        Map<FileType, List<String>> expected = new LinkedHashMap<>();
        expected.put(FileType.IMAGE, List.of("a.jpg", "b.PNG"));
        expected.put(FileType.VIDEO, List.of("c.mp4"));
        expected.put(FileType.AUDIO, List.of("d.mp3"));
        expected.put(FileType.DOCUMENT, List.of("e.pdf", "f.DOCX"));
        expected.put(FileType.DOWNLOAD, List.of("k.zip", "l.bin"));
        // k.zip shows up here and under DOWNLOAD, so one file can belong to more than one
        // collector.
        expected.put(FileType.ZIP, List.of("h.7z", "i.tar", "k.zip"));
        expected.put(FileType.APK, List.of("j.apk"));
        assertEquals(expected, found);

    }
}
