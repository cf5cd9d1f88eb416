/*
 * Writes identical and near-identical files into several apps' Android/data folders, grants that
 * folder through the app's dialog, and checks that the duplicate screen groups exact copies.
 * Groups are read back from the section holders the RecyclerView has laid out, keyed by file
 * length, and compared as document URIs built the way the test provider names documents. Ticking
 * the first group and confirming the delete must remove just that group's files and lower the
 * count, while the two look-alikes stay on disk.
 */
package com.lanriza.clean.files;

import static com.lanriza.clean.files.LargeFileCleanTest.run;
import static com.lanriza.clean.files.LargeFileCleanTest.waitFor;
import static org.junit.Assert.*;

import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanriza.clean.Config;
import com.lanriza.clean.R;
import com.lanriza.clean.entity.filewalk.IFile;
import com.lanriza.clean.entity.garbage.RepeatGarbage;
import com.lanriza.clean.garbage.ExternalStorageDocuments;
import com.lanriza.clean.holder.RepeatDateSectionViewHolder;
import com.lanriza.clean.ui.RepeatFileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/** Duplicate files in the apps' Android/data folders, read through the documents layer. */
@RunWith(RobolectricTestRunner.class)
public class RepeatFileTest {

    /** The visible windows and the paused frame clock of this class's scans leave with it. */
    @org.junit.After
    public void restoreHost() {
        // Both settings are process-wide static state, so without this they would carry into later
        // tests of the same JVM.
        System.clearProperty("robolectric.areWindowsMarkedVisible");
        org.robolectric.shadows.ShadowChoreographer.setPaused(false);
    }

    /**
     * Writes size bytes, all equal to fill, at rel under the external storage root, creating
     * parent folders; equal size and fill give byte-identical files, e.g. size 2097152 and fill 1
     * for a, b and c.
     */
    static File write(String rel, int size, int fill) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), rel);
        f.getParentFile().mkdirs();
        byte[] bytes = new byte[size];
        Arrays.fill(bytes, (byte) fill);
        try (FileOutputStream out = new FileOutputStream(f)) { out.write(bytes); }
        return f;
    }

    static String uri(File f) {
        // Cuts the storage root and the following slash off the path, so
        // <root>/Android/data/x/f.bin gets document id primary:Android/data/x/f.bin under the
        // Android/data tree, the form ExternalStorageDocuments.file maps back to the same file.
        String rel = f.getPath().substring(Environment.getExternalStorageDirectory().getPath().length() + 1);
        return android.provider.DocumentsContract.buildDocumentUriUsingTree(
                ExternalStorageDocuments.ANDROID_DATA_TREE, "primary:" + rel).toString();
    }

    /**
     * Copies in several apps' folders form one group per content; a same-named file of another
     * length, or of the same length but other content, is in no group.
     */
    @Test
    public void grantScanSelectGroupDelete() throws Exception {
        System.setProperty("robolectric.areWindowsMarkedVisible", "true");
        Config.get().init(RuntimeEnvironment.getApplication()); // this run's storage root, see LargeFileCleanTest
        ExternalStorageDocuments.register();
        // 2 << 20 is 2097152 bytes; a, b and c share this length and fill 1, so they are the
        // expected group of three.
        int mib2 = 2 << 20;
        File a = write("Android/data/com.example.a/files/clip.bin", mib2, 1);
        File b = write("Android/data/com.example.b/files/clip.bin", mib2, 1);
        File c = write("Android/data/com.example.c/cache/copy.bin", mib2, 1);
        // The two look-alikes: one has the name and fill but one byte more, the other the name and
        // length but fill 3, so neither matches a, b or c.
        File sameName = write("Android/data/com.example.d/files/clip.bin", mib2 + 1, 1);
        File sameSize = write("Android/data/com.example.e/files/clip.bin", mib2, 3);
        // 3 << 20 is 3145728 bytes; d and e form the second group under different names in
        // different apps.
        int mib3 = 3 << 20;
        File d = write("Android/data/com.example.a/files/other.bin", mib3, 2);
        File e = write("Android/data/com.example.d/files/backup.bin", mib3, 2);

        ShadowChoreographer.setPaused(true);
        RepeatFileActivity activity = Robolectric.buildActivity(RepeatFileActivity.class).setup().get();
        run(500);
        // The grant must come after the activity has shown its request dialog, which
        // grantThroughDialog asserts before pressing OK.
        ExternalStorageDocuments.grantThroughDialog(activity);
        waitFor(activity::getDatas, "scan");
        run(3000);
        assertNull("the transition has ended", activity.getTransitions());

        RecyclerView list = activity.findViewById(R.id.list);
        Map<Long, Set<String>> groups = new TreeMap<>();
        RepeatDateSectionViewHolder first = null;
        // findViewHolderForAdapterPosition gives null for positions not laid out; the instanceof
        // check skips those as well as non-section rows.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            if (h instanceof RepeatDateSectionViewHolder) {
                RepeatGarbage group = ((RepeatDateSectionViewHolder) h).getItemData();
                Set<String> uris = new TreeSet<>();
                for (IFile f : group.getData()) uris.add(f.getUri().toString());
                // The key is the length of the group's first file, since all copies in a group are
                // the same length; first keeps the topmost section to tick later.
                groups.put(group.getData().get(0).length(), uris);
                if (first == null) first = (RepeatDateSectionViewHolder) h;
            }
        }
        // Map and set equality compare contents only, so the TreeMap of TreeSets equals these
        // immutable maps: 2 MiB maps to a, b, c and 3 MiB to d, e.
        assertEquals(Map.of((long) mib2, Set.of(uri(a), uri(b), uri(c)), (long) mib3, Set.of(uri(d), uri(e))), groups);
        // Five files sit in groups, three plus two; the look-alikes are not counted.
        assertEquals("(5)", ((TextView) activity.findViewById(R.id.tv_number)).getText().toString());
        View clean = activity.findViewById(R.id.clean);
        // Nothing is selected yet, so the delete button is not shown.
        assertNotEquals(View.VISIBLE, clean.getVisibility());

        first.itemView.findViewById(R.id.check).performClick();
        // Which group comes first depends on the adapter's order, so the expected deletions follow
        // the first section's file length.
        List<File> ticked = first.getItemData().getData().get(0).length() == mib2 ? List.of(a, b, c) : List.of(d, e);
        assertEquals("select-all ticks just this group", View.VISIBLE, clean.getVisibility());
        clean.performClick();
        // OK in the confirmation dialog starts the delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // The delete runs on an io thread; its end recounts the files.
        waitFor(() -> ((TextView) activity.findViewById(R.id.tv_number)).getText().toString().equals("(" + (5 - ticked.size()) + ")"), "delete");
        run(1000);
        // Each grouped file must exist exactly when it was not ticked: with the 2 MiB group first,
        // a, b and c are gone, d and e remain, and the count reads (2).
        for (File f : List.of(a, b, c, d, e)) assertEquals(f.getPath(), !ticked.contains(f), f.exists());
        // Files outside every group are never offered, so they survive the delete.
        assertTrue(sameName.exists() && sameSize.exists());
    }
}
