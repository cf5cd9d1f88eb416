/*
 * Drives the lock box screen through Robolectric in two tests. The first sets a four-digit PIN
 * twice, checks it on a second visit and resets it. The second moves documents in from the
 * category detail screen, lists them, moves one out and deletes another. The helpers find the PIN
 * pad fragment's view, press its keys by child position and idle the main looper between steps so
 * the activity's posted work runs. Before each test, Media.install clears the lock box's cached
 * storage path and sets up the media store for this test's storage root.
 */
package com.lanriza.clean.filemgr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanriza.clean.R;
import com.lanriza.clean.app.LockBoxHelper;
import com.lanriza.clean.entity.mediacollecter.FileType;
import com.lanriza.clean.ui.FileDetailActivity;
import com.lanriza.clean.ui.LockboxActivity;
import com.lanriza.clean.ui.fragment.LockPassdFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/** The lock box, with files moved in from the category detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class LockboxTest {
    Media media;

    @Before
    public void setUp() {
        // Runs before each test, because each test has its own storage root and the lock box path
        // must be worked out again for it.
        media = Media.install();
    }

    static View pinPad(LockboxActivity activity) {
        // Returns the view of the first LockPassdFragment attached to the activity, or null once
        // the pad has been removed; the tests take null as the sign that the box has opened.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LockPassdFragment) return fragment.getView();
        }
        return null;
    }

    /** Digits, or '<' for the delete key. */
    static void press(LockboxActivity activity, String keys) {
        RecyclerView pad = pinPad(activity).findViewById(R.id.list);
        for (char c : keys.toCharArray()) {
            // Maps each key to a child of the pad's grid: '1' to '9' go to children 0 to 8, '0' to
            // child 10 and '<' to child 11, and no key maps to child 9. For "2580" that is
            // children 1, 4, 7 and 10.
            pad.getChildAt(c == '<' ? 11 : c == '0' ? 10 : c - '1').performClick();
            // Lets the click's posted work finish before the next key, so the title and the next
            // button reflect every digit entered so far.
            Wait.run(400);
        }
    }

    static String pinTitle(LockboxActivity activity) {
        return ((TextView) pinPad(activity).findViewById(R.id.textView15)).getText().toString();
    }

    static LockboxActivity open() {
        LockboxActivity activity = Robolectric.buildActivity(LockboxActivity.class).setup().get();
        Wait.run(500);
        return activity;
    }

    /**
     * Expects the pad to be in its set-PIN mode, so it suits a test where no PIN has been stored
     * yet; the final wait lets the pad go and the box load.
     */
    static LockboxActivity openWithNewPin(String pin) {
        LockboxActivity activity = open();
        press(activity, pin);
        pinPad(activity).findViewById(R.id.next).performClick();
        press(activity, pin);
        pinPad(activity).findViewById(R.id.next).performClick();
        Wait.run(500);
        return activity;
    }

    @Test
    public void pinIsSetTwiceThenVerifiedAndReset() {
        LockboxActivity activity = open();
        View next = pinPad(activity).findViewById(R.id.next);
        press(activity, "123");
        assertFalse("next needs all four digits", next.isEnabled());
        press(activity, "4");
        assertTrue(next.isEnabled());
        next.performClick();
        assertEquals(activity.getString(R.string.enter_password_again), pinTitle(activity));
        // The entry is now 1, 2, 5: the third digit already differs from the first PIN, so the
        // mismatch shows before all four digits are in.
        press(activity, "125");
        assertEquals(activity.getString(R.string.enter_password_mismatch), pinTitle(activity));
        press(activity, "<");
        assertEquals(activity.getString(R.string.enter_password_again), pinTitle(activity));
        press(activity, "34");
        assertTrue(next.isEnabled());
        // Deleting the 4 and typing 5 gives 1235, which turns next off again; the following line
        // restores 1234.
        press(activity, "<5");
        assertFalse("a different last digit is no match", next.isEnabled());
        press(activity, "<4");
        next.performClick();
        Wait.run(500);
        assertNull("the pad has gone", pinPad(activity));
        assertEquals("1234", LockBoxHelper.existPassd());
        activity.finish();

        LockboxActivity again = open();
        // With a PIN stored the pad is in check mode: there is no next button, and four digits are
        // checked as soon as they are in.
        assertEquals(View.GONE, pinPad(again).findViewById(R.id.next).getVisibility());
        press(again, "1243");
        assertEquals(again.getString(R.string.wrong_password), pinTitle(again));
        press(again, "<");
        assertEquals(again.getString(R.string.enter_password), pinTitle(again));
        // After the single delete above, three digits remain, so three more deletes empty the
        // entry before 1234 is typed.
        press(again, "<<<1234");
        assertNull("the right PIN opens the box", pinPad(again));

        again.findViewById(R.id.reset).performClick();
        assertNull(LockBoxHelper.existPassd());
        assertTrue(again.isFinishing());
        assertEquals(LockboxActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void filesMovedInFromTheDetailAreListedThenMovedOutOrDeleted() throws Exception {
        // The report is a second older than the notes, which fixes the order the box lists them
        // in; its bytes are kept to check that the move out restores the exact content.
        File report = media.add("Documents/work/report.pdf", "application/pdf", 2345, System.currentTimeMillis() - 1000);
        File notes = media.add("Documents/notes.txt", "text/plain", 123, System.currentTimeMillis());
        byte[] bytes = Files.readAllBytes(report.toPath());

        FileDetailActivity detail = FileDetailTest.open(FileType.DOCUMENT);
        detail.findViewById(R.id.check).performClick(); // select all
        Wait.run(1000);
        FileDetailTest.operation(detail, R.string.stongbox).performClick();
        Wait.run(500);
        detail.findViewById(R.id.opreation).findViewById(R.id.ok).performClick();
        // Both files leaving their paths shows that the move into the box has run on its
        // background thread.
        Wait.until("the move", () -> !report.exists() && !notes.exists());
        Wait.until("the emptied list", () -> ((RecyclerView) detail.findViewById(R.id.list)).getAdapter().getItemCount() == 0);
        detail.finish();
        assertEquals(2, LockBoxHelper.getLocks().size());

        LockboxActivity box = openWithNewPin("2580");
        RecyclerView list = box.findViewById(R.id.list);
        // Three rows: the document header with its count, then one row for each hidden file.
        Wait.until("the hidden files", () -> list.getAdapter() != null && list.getChildCount() == 3);
        assertEquals(box.getString(R.string.document), ((TextView) list.getChildAt(0).findViewById(R.id.tv)).getText().toString());
        assertEquals("2", ((TextView) list.getChildAt(0).findViewById(R.id.number)).getText().toString());
        assertEquals("notes.txt", ((TextView) list.getChildAt(1).findViewById(R.id.title)).getText().toString()); // newest first
        assertEquals("report.pdf", ((TextView) list.getChildAt(2).findViewById(R.id.title)).getText().toString());

        list.getChildAt(2).findViewById(R.id.check).performClick();
        Wait.run(300);
        assertEquals(View.VISIBLE, box.findViewById(R.id.linear).getVisibility());
        // Called directly with a null view; the dialog's ok button then starts the move out.
        box.onMoveOut(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        Wait.until("the move out", report::exists);
        assertArrayEquals("the same bytes at the same path", bytes, Files.readAllBytes(report.toPath()));
        Wait.until("the buttons to go", () -> box.findViewById(R.id.linear).getVisibility() == View.GONE);
        // The header and the notes row remain.
        assertEquals(2, list.getAdapter().getItemCount());

        list.getChildAt(1).findViewById(R.id.check).performClick();
        Wait.run(300);
        // The second child of the bottom button bar is passed as the view of the delete button.
        View deleteButton = ((android.view.ViewGroup) box.findViewById(R.id.linear)).getChildAt(1);
        box.onDelete(deleteButton);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        Wait.until("the deletion", () -> LockBoxHelper.getLocks().isEmpty());
        Wait.until("the empty box", () -> box.findViewById(R.id.nodata).getVisibility() == View.VISIBLE);
        // The deleted file does not come back to its original path.
        assertFalse(notes.exists());
    }
}
