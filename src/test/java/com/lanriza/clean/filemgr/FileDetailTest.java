/*
 * Tests the document category of FileDetailActivity, a flat list. setUp installs a fresh Media
 * store with three documents and one image. The static helpers open the screen and wait for rows,
 * read row texts, find an operation tile by its label and pick a sort order. ImageTimelineTest
 * reuses these helpers too. The two tests cover the three sort orders and the sort choice lasting
 * across a new start, then the share, detail and delete operations with nothing ticked and with
 * all files ticked.
 */
package com.lanriza.clean.filemgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanriza.clean.R;
import com.lanriza.clean.entity.mediacollecter.FileType;
import com.lanriza.clean.ui.FileDetailActivity;
import com.lanriza.clean.ui.dialog.FileDetailDialog;
import com.lanriza.clean.widget.FileSortView;
import com.robinhood.ticker.TickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The category detail (documents: a flat list). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class FileDetailTest {
    /**
     * Replaced in each setUp, so every test starts from the same files.
     */
    Media media;
    long now = System.currentTimeMillis();
    /**
     * Kept so the deletion test can check that the files are gone from disk.
     */
    File a, b, c;

    @Before
    public void setUp() throws Exception {
        media = Media.install();
        // Sizes and ages are set so each order differs: by name a, b, C; by size a (3000), C
        // (2000), b (1000); by date, newest first, C, a, b.
        b = media.add("Documents/b.pdf", "application/pdf", 1000, now - 3_000_000);
        a = media.add("Documents/a.txt", "text/plain", 3000, now - 2_000_000);
        c = media.add("Download/C.doc", "application/msword", 2000, now - 1_000_000);
        // An image, so it must not appear in the document list or in its total.
        media.add("DCIM/x.jpg", "image/jpeg", 500, now);
    }

    /**
     * Opens the detail for one file type through the "type" extra and polls until the list has an
     * adapter and at least one attached row, since the rows are filled after setup returns.
     */
    static FileDetailActivity open(FileType type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileDetailActivity.class).putExtra("type", type);
        FileDetailActivity activity = Robolectric.buildActivity(FileDetailActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        Wait.until("the file list", () -> list.getAdapter() != null && list.getChildCount() > 0);
        return activity;
    }

    static List<String> titles(RecyclerView list) {
        return texts(list, R.id.title);
    }

    /**
     * Reads only attached children, so it sees the rows that are laid out; the tall w360dp-h1280dp
     * screen gives every row in these tests room to attach.
     */
    static List<String> texts(RecyclerView list, int id) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return names;
    }

    static List<String> names(FileDetailActivity activity) {
        return titles(activity.findViewById(R.id.list));
    }

    /** The tile of an operation in the operation bar. */
    static View operation(android.app.Activity activity, int label) {
        RecyclerView ops = activity.findViewById(R.id.opreation).findViewById(R.id.list);
        for (int i = 0; i < ops.getChildCount(); i++) {
            TextView tv = ops.getChildAt(i).findViewById(R.id.tv);
            if (tv.getText().toString().equals(activity.getString(label))) return ops.getChildAt(i);
        }
        throw new AssertionError("no operation " + activity.getString(label));
    }

    /**
     * Index is the row in the sort list: 0 gives name order, 1 size and 2 date, judging by the
     * assertions below. The pauses and the wait for the loading view to hide let the sort view
     * open and the list reload.
     */
    static void sortBy(FileDetailActivity activity, int index) {
        activity.findViewById(R.id.sort).performClick();
        Wait.run(300);
        ViewGroup parent = activity.findViewById(R.id.parent);
        // The sort view is taken as the last child of the parent layout.
        FileSortView sortView = (FileSortView) parent.getChildAt(parent.getChildCount() - 1);
        ((RecyclerView) sortView.findViewById(R.id.list)).getChildAt(index).performClick();
        Wait.run(300);
        Wait.until("the sorted list", () -> activity.findViewById(R.id.loading).getVisibility() != View.VISIBLE);
        Wait.run(300);
    }

    @Test
    public void sortsByNameSizeAndDateAndKeepsTheChoiceAcrossStarts() {
        FileDetailActivity activity = open(FileType.DOCUMENT);
        assertEquals(activity.getString(R.string.document), ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals("(3)", ((TextView) activity.findViewById(R.id.tv_number)).getText().toString());
        // 1000 + 3000 + 2000 = 6000 bytes, and 6000 / 1024 = 5.86, so the image's 500 bytes are
        // not in the total.
        assertEquals("5.86KB", ((TextView) activity.findViewById(R.id.tv_size)).getText().toString());
        assertEquals(List.of("a.txt", "b.pdf", "C.doc"), names(activity)); // by name, case ignored

        sortBy(activity, 1);
        assertEquals(List.of("a.txt", "C.doc", "b.pdf"), names(activity)); // largest first
        // The activity is finished and a new one opened, so the kept order below cannot come from
        // the old activity's state.
        activity.finish();

        FileDetailActivity again = open(FileType.DOCUMENT);
        assertEquals("the choice is kept", List.of("a.txt", "C.doc", "b.pdf"), names(again));
        sortBy(again, 2);
        assertEquals(List.of("C.doc", "a.txt", "b.pdf"), names(again)); // newest first
    }

    @Test
    public void tickedFilesAreSharedDetailedAndDeleted() {
        FileDetailActivity activity = open(FileType.DOCUMENT);
        RecyclerView list = activity.findViewById(R.id.list);
        // tick one and untick it: with nothing ticked the operations do nothing
        list.getChildAt(0).findViewById(R.id.check).performClick();
        Wait.run(1000);
        list.getChildAt(0).findViewById(R.id.check).performClick();
        Wait.run(1000);
        operation(activity, R.string.share).performClick();
        operation(activity, R.string.detail).performClick();
        operation(activity, R.string.delete).performClick();
        // With no selection none of the three tiles may start an activity, show a dialog or put a
        // confirmation button in the bar.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(activity.findViewById(R.id.opreation).findViewById(R.id.ok));

        activity.findViewById(R.id.check).performClick(); // select all
        Wait.run(1000);
        // items_selected is formatted with 3, the number of documents.
        assertEquals(activity.getString(R.string.items_selected, 3),
                ((TickerView) activity.findViewById(R.id.opreation).findViewById(R.id.tv)).getText());

        operation(activity, R.string.share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share goes through a chooser whose EXTRA_INTENT is the SEND_MULTIPLE intent with one
        // stream URI per file.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        ArrayList<Uri> uris = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(3, uris.size());
        for (Uri uri : uris) {
            // Each URI has to come from the app's FileProvider authority, so the files are shared
            // as content URIs and not as raw paths.
            assertEquals("com.lanriza.clean.fileprovider", uri.getAuthority());
        }

        operation(activity, R.string.detail).performClick();
        FileDetailDialog dialog = (FileDetailDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        RecyclerView details = dialog.findViewById(R.id.content);
        // Gives the dialog's list time to lay out its rows before they are read.
        Wait.run(200);
        // The dialog lists the ticked files in the same name order as the screen.
        assertEquals(List.of("a.txt", "b.pdf", "C.doc"), texts(details, R.id.name));
        dialog.dismiss();

        operation(activity, R.string.delete).performClick();
        Wait.run(500);
        // Delete only shows a confirmation button in the operation bar; the files are removed when
        // ok is clicked.
        activity.findViewById(R.id.opreation).findViewById(R.id.ok).performClick();
        Wait.until("the deletion", () -> !a.exists() && !b.exists() && !c.exists());
        Wait.until("the empty list", () -> activity.findViewById(R.id.noDataView).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
        // The confirmation is expected to be gone once the deletion has settled.
        Wait.run(2000);
        assertNull("the confirmation has gone", activity.findViewById(R.id.opreation).findViewById(R.id.ok));
    }
}
