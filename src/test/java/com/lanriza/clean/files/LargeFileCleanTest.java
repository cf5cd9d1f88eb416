/*
 * Tests the large file clean in two ways. One test goes from the home grid through a scan, ticks
 * one file in an expanded group and deletes it, then checks the counts, the stored scan result and
 * the grid tag. The other calls the large file scanner directly to check its size threshold and
 * its grouping. Files are made with RandomAccessFile.setLength, so they reach megabyte sizes
 * without any content being written. The helpers idle the main looper either until a condition
 * holds or for a fixed span of its clock.
 */
package com.lanriza.clean.files;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanriza.clean.MainActivity;
import com.lanriza.clean.R;
import com.lanriza.clean.holder.LargeFileItemViewHolder;
import com.lanriza.clean.ui.LargeFileCleanActivity;
import com.z048.common.utils.MmkvUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class LargeFileCleanTest {

    /** The visible windows and the paused frame clock of this class's scans leave with it. */
    @org.junit.After
    public void restoreHost() {
        // System properties last for the whole JVM, so without this the next test class would also
        // run with its windows marked visible.
        System.clearProperty("robolectric.areWindowsMarkedVisible");
        // Unpauses the shared frame clock for the same reason.
        org.robolectric.shadows.ShadowChoreographer.setPaused(false);
    }

    static void waitFor(BooleanSupplier done, String what) {
        // Each round runs the tasks already due on the main looper, then sleeps 5 ms so background
        // threads can make progress; the assertion fails after ten seconds of wall time.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out: " + what, System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            try { Thread.sleep(5); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /** Runs the main looper for ms of its clock, a frame-sized step at a time. */
    static void run(long ms) {
        // Rounds up to whole 100 ms steps: run(250) idles three steps, 300 ms in all, and each
        // step lets the frames and delays scheduled within it fire in order.
        for (long t = 0; t < ms; t += 100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    static File file(String rel, long size) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), rel);
        f.getParentFile().mkdirs();
        // setLength gives the exact size in bytes: 12L << 20 is 12 MiB, that is 12582912 bytes.
        try (RandomAccessFile r = new RandomAccessFile(f, "rw")) { r.setLength(size); }
        return f;
    }

    @Test
    public void fromHomeGridScanTickDelete() throws Exception {
        // Set before any activity is built, so its windows count as visible.
        System.setProperty("robolectric.areWindowsMarkedVisible", "true");
        File big = file("Movies/big.mp4", 12L << 20);
        File bigToo = file("Music/song.mp3", 11L << 20);
        // The 1 MiB file is below the threshold, so the scan lists only the two other files.
        File small = file("Movies/small.mp4", 1L << 20);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MmkvUtil.put("isFirstStart", false);
        com.lanriza.clean.Config.get().init(RuntimeEnvironment.getApplication()); // see thresholdAndGroups
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        run(3000);
        RecyclerView grid = main.findViewById(R.id.gridView);
        // Grid position 2 opens the large file screen.
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LargeFileCleanActivity.class.getName(), intent.getComponent().getClassName());

        // The frame clock stays paused for the rest of this test and is unpaused again in
        // restoreHost.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        LargeFileCleanActivity a = Robolectric.buildActivity(LargeFileCleanActivity.class, intent).setup().get();
        run(300);
        // getDatas is used as the condition and turns true once the scan has delivered its
        // results.
        waitFor(a::getDatas, "scan");
        run(2000);
        assertNull("the transition has ended", a.getTransitions());
        // Two files pass the threshold, big.mp4 and song.mp3; nothing is ticked yet, so Clean is
        // off.
        assertEquals("(2)", ((TextView) a.findViewById(R.id.tv_number)).getText().toString());
        View clean = a.findViewById(R.id.choose);
        assertFalse(clean.isEnabled());

        RecyclerView list = a.findViewById(R.id.list);
        assertEquals("two folded groups: video and audio", 2, list.getAdapter().getItemCount());
        // Expands the first group so that its file rows get view holders.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        run(500);
        LargeFileItemViewHolder bigRow = null;
        // Rows are found by path rather than by position, since the order inside the group is not
        // asserted.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            if (h instanceof LargeFileItemViewHolder && ((LargeFileItemViewHolder) h).getItemData().getPath().equals(big.getPath())) {
                bigRow = (LargeFileItemViewHolder) h;
            }
        }
        assertNotNull("the 12 MiB video is listed", bigRow);
        bigRow.itemView.performClick();
        assertTrue("a ticked file turns Clean on", clean.isEnabled());
        clean.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.ok).performClick();
        // The delete runs on an io thread; its end recounts the files.
        waitFor(() -> ((TextView) a.findViewById(R.id.tv_number)).getText().toString().equals("(1)"), "delete");
        run(2000);
        assertFalse(big.exists());
        assertTrue(bigToo.exists());
        assertTrue(small.exists());
        // Only song.mp3's 11 MiB, 11534336 bytes, is left in the stored large file total, and the
        // grid tag shows the same size.
        assertEquals(11L << 20, com.lanriza.clean.Config.get().getGarbageScanResult().getLargeFile());
        TextView tag = grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tagView);
        assertEquals(com.z048.common.utils.Utils.bytes2kb(11L << 20), tag.getText().toString());
    }

    /** The 10 MiB threshold is inclusive; files go to their type, an app's Android/data folder or backup. */
    @Test
    public void thresholdAndGroups() throws Exception {
        android.content.pm.PackageInfo app = new android.content.pm.PackageInfo();
        app.packageName = "com.example.notes";
        app.applicationInfo = new android.content.pm.ApplicationInfo();
        app.applicationInfo.packageName = app.packageName;
        app.applicationInfo.nonLocalizedLabel = "Notes";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
        // The start reads the storage root on an io thread into a static Config; read it here
        // too, so the scan does not see the root of an earlier test.
        com.lanriza.clean.Config.get().init(RuntimeEnvironment.getApplication());
        // 10L << 20 is 10485760 bytes: exact.zip sits on the threshold and is kept, while
        // under.zip is one byte short and appears in no group.
        File exact = file("Download/exact.zip", 10L << 20);
        file("Download/under.zip", (10L << 20) - 1);
        File clip = file("DCIM/clip.mp4", 10L << 20);
        // The file under Android/data is grouped under the label of the package installed above,
        // Notes.
        File appFile = file("Android/data/com.example.notes/files/db.bin", 10L << 20);
        File backup = file("MyBackup/phone.zip", 10L << 20);

        // Calls the scanner directly on this thread, with no screen involved.
        com.lanriza.clean.entity.garbage.GarbageSet set = new com.lanriza.clean.entity.garbage.scan.ScannerGarbage()
                .scannSingle(com.lanriza.clean.entity.garbage.GarbageType.LargeFile);
        java.util.Map<String, java.util.List<String>> groups = new java.util.TreeMap<>();
        for (com.lanriza.clean.entity.garbage.LargeData d
                : ((com.lanriza.clean.entity.garbage.LargeFileGarbage) set.getGarbageSet().get(0)).getData()) {
            java.util.List<String> paths = new java.util.ArrayList<>();
            for (com.lanriza.clean.entity.filewalk.WalkFile f : d.getData()) paths.add(f.getPath());
            // Keys are the type, or type:name when the group has a name, such as
            // APPLICATION:Notes; the TreeMap keeps the keys sorted in failure messages.
            groups.put(d.getType() + (d.getName() == null ? "" : ":" + d.getName()), paths);
        }
        java.util.Map<String, java.util.List<String>> expected = new java.util.TreeMap<>();
        // The two zips land in different groups by folder: Download gives OTHER, and MyBackup
        // gives BACKUP.
        expected.put("OTHER", java.util.List.of(exact.getPath()));
        expected.put("VIDEO", java.util.List.of(clip.getPath()));
        expected.put("APPLICATION:Notes", java.util.List.of(appFile.getPath()));
        expected.put("BACKUP", java.util.List.of(backup.getPath()));
        assertEquals(expected, groups);
    }
}
