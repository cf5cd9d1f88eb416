/*
 * Tests of APK export and of the exported list. The first test writes an APK of about 1.5 MB,
 * installs two apps that point at it, ticks one, exports it and compares the copy, named
 * label_version.apk in the export folder, byte for byte. It then follows the link to the exported
 * list. The second test fills the export folder with two files, ticks one, confirms the delete
 * dialog and expects only that file and its row to go.
 */
package com.lanriza.clean.apps;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanriza.clean.R;
import com.lanriza.clean.app.FileDataProvider;
import com.lanriza.clean.ui.ApkExActivity;
import com.lanriza.clean.ui.ExportedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** APK export and the exported list. */
@RunWith(RobolectricTestRunner.class)
public class ApkExportTest {

    /**
     * Measures with 0,0 (unspecified) and lays out at 1080x1920 so that view holders exist for the
     * rows. It returns the first row whose title matches and throws if none does.
     */
    private static View row(RecyclerView list, String title) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View item = list.findViewHolderForAdapterPosition(i).itemView;
            if (title.equals(((TextView) item.findViewById(R.id.title)).getText().toString())) {
                return item;
            }
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void tickedAppIsCopiedAsLabelUnderscoreVersionToTheExportFolder() throws IOException {
        File apk = new File(Environment.getExternalStorageDirectory(), "installed/notes-base.apk");
        apk.getParentFile().mkdirs();
        // 3 * 1024 * 1024 / 2 + 7 = 1,572,871 bytes. That is one full 1,048,576-byte step and a
        // partial step of 524,295 bytes.
        byte[] bytes = new byte[3 * 1024 * 1024 / 2 + 7]; // more than one 1 MB copy step
        for (int i = 0; i < bytes.length; i++) {
            // (byte)(i * 31) gives a repeating but uneven pattern, so a dropped or misplaced chunk
            // fails the array comparison.
            bytes[i] = (byte) (i * 31);
        }
        Files.write(apk.toPath(), bytes);
        Apps.install("com.test.notes", "Notes", 0, apk.getPath());
        Apps.install("com.test.maps", "Maps", 0, apk.getPath());
        // The label "Notes" and the version "1.0" set by Apps.install give this name. The file is
        // deleted first so that a copy left by an earlier run cannot pass.
        File exported = new File(FileDataProvider.EXPORTED_APK_PATH, "Notes_1.0.apk");
        exported.delete();

        ApkExActivity activity = Robolectric.buildActivity(ApkExActivity.class).setup().get();
        Apps.settle(500);
        RecyclerView list = activity.findViewById(R.id.list);
        View export = activity.findViewById(R.id.bt);
        row(list, "Notes").performClick();
        assertEquals(View.VISIBLE, export.getVisibility());
        assertEquals(activity.getString(R.string.export) + " ( 1 )", ((TextView) export).getText().toString());
        export.performClick();
        Apps.settle(1500);

        assertTrue(exported.exists());
        assertArrayEquals(bytes, Files.readAllBytes(exported.toPath()));
        // Maps points at the same APK file, so only the tick decides what is copied.
        assertFalse("an unticked app is not exported", new File(FileDataProvider.EXPORTED_APK_PATH, "Maps_1.0.apk").exists());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.borad).getVisibility());

        activity.findViewById(R.id.exporteds).performClick();
        assertEquals(ExportedActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void exportedListDeletesTheTickedApkAfterConfirm() throws IOException, InterruptedException {
        File folder = new File(FileDataProvider.EXPORTED_APK_PATH);
        folder.mkdirs();
        // Empties the folder so that the list holds exactly the two files written below.
        for (File old : folder.listFiles()) {
            old.delete();
        }
        File keep = new File(folder, "Keep_1.apk");
        File gone = new File(folder, "Gone_1.apk");
        Files.write(keep.toPath(), new byte[]{1});
        Files.write(gone.toPath(), new byte[]{2});

        ExportedActivity activity = Robolectric.buildActivity(ExportedActivity.class).setup().get();
        Apps.settle(500);
        RecyclerView list = activity.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getItemCount());
        ViewGroup actions = activity.findViewById(R.id.linear);
        assertEquals(View.GONE, actions.getVisibility());
        row(list, "Gone_1.apk").performClick();
        assertEquals(View.VISIBLE, actions.getVisibility());

        // The first child of the action strip is used as the delete action, and it opens a confirm
        // dialog.
        actions.getChildAt(0).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        confirm.findViewById(R.id.ok).performClick();
        // deleteFiles takes the entry out of the adapter's own list on an io thread: the screen is
        // laid out again only once that is done, as a device would.
        for (int i = 0; i < 500 && list.getAdapter().getItemCount() > 1; i++) {
            Thread.sleep(10);
        }
        // Once the count has dropped, this lets the main looper lay the list out again and hide
        // the action strip.
        Apps.settle(300);

        assertFalse(gone.exists());
        assertTrue(keep.exists());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, actions.getVisibility());
    }
}
