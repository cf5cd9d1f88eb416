/*
 * Drives the general junk screen over the files Junk writes: the grant dialog, the scan, unticking
 * rows, the clean and its results. Helpers find sections, items and rows in the fold adapter's
 * list, while scanned and clean let io threads and the main looper run until the screen has moved
 * on. Each test gets a fresh Junk, which also resets the saved scan result, so the sizes below
 * start from the same 11700 bytes.
 */
package com.lanriza.clean.garbage;

import static com.lanriza.clean.garbage.Junk.run;
import static com.lanriza.clean.garbage.Junk.settle;
import static com.lanriza.clean.garbage.Junk.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanriza.clean.Config;
import com.lanriza.clean.R;
import com.lanriza.clean.app.AccumulateMgrs;
import com.lanriza.clean.entity.garbage.GarbageSet;
import com.lanriza.clean.entity.garbage.GarbageType;
import com.lanriza.clean.entity.garbage.IGarbage;
import com.lanriza.clean.holder.GarbageChildViewHolder;
import com.lanriza.clean.ui.OurGarbageCleanActivity;
import com.lanriza.kit.widget.FoldViewAdapter;
import com.z048.common.utils.MmkvUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config.*;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The general junk scan and clean, with the Android 11+ data-folder grant. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h1600dp")
public class GarbageCleanTest {
    /**
     * Created per test; its fields are the five files whose survival the tests check.
     */
    Junk junk;

    @Before
    public void setUp() throws Exception {
        junk = new Junk();
    }

    static OurGarbageCleanActivity start() {
        return Robolectric.buildActivity(OurGarbageCleanActivity.class).setup().get();
    }

    /** Runs until the result list or the "optimal" view shows. */
    static OurGarbageCleanActivity scanned(OurGarbageCleanActivity activity) throws InterruptedException {
        // Polls up to 100 times, about 50 ms each, leaving as soon as the list is visible or the
        // optimal text shows; if neither appears it returns anyway and the asserts fail.
        for (int i = 0; i < 100; i++) {
            settle(50);
            RecyclerView list = activity.findViewById(R.id.list);
            if (list.getVisibility() == View.VISIBLE) break;
            if (text(activity, activity.getString(R.string.clean_optimal)) != null) break;
        }
        // A further second of main looper time lets late list updates finish before rows are
        // looked up.
        run(1000);
        return activity;
    }

    static List<GarbageSet> sections(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.list);
        // Each section of the fold adapter is one GarbageSet, in display order.
        return ((FoldViewAdapter) list.getAdapter()).getSectionDataList();
    }

    static IGarbage item(Activity activity, GarbageType type) {
        for (GarbageSet set : sections(activity)) {
            // Only the first item of the first section of that type is returned; a missing type
            // fails the test.
            if (set.getType() == type) return set.getGarbageSet().get(0);
        }
        throw new AssertionError("no " + type);
    }

    static GarbageChildViewHolder row(Activity activity, IGarbage garbage) {
        RecyclerView list = activity.findViewById(R.id.list);
        // Only rows attached to the RecyclerView are searched, so an item not laid out is not
        // found and fails the test.
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            // Compared by identity, so the holder must be bound to the very object taken from the
            // adapter's sections.
            if (holder instanceof GarbageChildViewHolder && ((GarbageChildViewHolder) holder).getItemData() == garbage) {
                return (GarbageChildViewHolder) holder;
            }
        }
        throw new AssertionError("no row for " + garbage.getName());
    }

    static String cleanButton(Activity activity) {
        return ((Button) activity.findViewById(R.id.btnOperator)).getText().toString();
    }

    /** Clean, then the sandglass and the 850 ms before the result. */
    static void clean(OurGarbageCleanActivity activity) throws InterruptedException {
        activity.findViewById(R.id.btnOperator).performClick();
        settle(2000);
    }

    @Test
    public void grantThenScanUntickCleanDeletesOnlyTickedFiles() throws Exception {
        OurGarbageCleanActivity activity = start();
        run(500);
        // Without a prior grant the screen asks for one first, so the grant runs before waiting
        // for the scan.
        ExternalStorageDocuments.grantThroughDialog(activity);
        scanned(activity);

        List<GarbageType> types = new ArrayList<>();
        for (GarbageSet set : sections(activity)) types.add(set.getType());
        // All five kinds of junk that Junk writes appear, in this section order.
        assertEquals(List.of(GarbageType.Cache, GarbageType.Uninstall, GarbageType.RootLogJunks, GarbageType.Apk, GarbageType.Ad), types);
        // 3000 + 2000 + 1000 + 5000 + 700 = 11700 bytes, and 11700 / 1024 = 11.43 KB, shown on the
        // button and in the total.
        assertEquals("Clean (11.43KB)", cleanButton(activity));
        assertEquals("11.43", ((TextView) activity.findViewById(R.id.totalGarbageView)).getText().toString());

        IGarbage apk = item(activity, GarbageType.Apk);
        // Tapping the apk row's check box unticks its 5000 bytes.
        row(activity, apk).check.performClick();
        assertFalse(apk.isCleanable());
        assertEquals("unticking the apk lowers the total", "Clean (6.54KB)", cleanButton(activity));

        // The running total before the clean, so the assertion below measures this clean alone.
        long accumulated = AccumulateMgrs.get().getAccumulateGarbageInfo();
        clean(activity);
        assertFalse(junk.cache.exists());
        assertFalse(junk.leftover.exists());
        assertFalse(junk.log.exists());
        assertFalse(junk.ad.exists());
        assertTrue("the unticked apk survives", junk.apk.exists());
        assertNotNull(text(activity, activity.getString(R.string.cleaned_junks, "6.54KB")));
        // 6700 bytes were cleaned: 11700 minus the unticked 5000, which is the 6.54 KB shown (6700
        // / 1024).
        assertEquals(6700, AccumulateMgrs.get().getAccumulateGarbageInfo() - accumulated);
        assertEquals("what is left is recorded", 5000, Config.get().getGarbageScanResult().getGeneralGarbageSize());
        // The clean was counted once under the clean_time key.
        assertEquals(1, MmkvUtil.getInt("clean_time", 0));
    }

    @Test
    public void cancelOnTheGrantDialogCloses() {
        OurGarbageCleanActivity activity = start();
        run(500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancelling the grant request finishes the screen before any scan, so no file is touched.
        dialog.findViewById(R.id.cancel).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(junk.cache.exists());
    }

    @Test
    public void nothingTickedTurnsCleanOff() throws Exception {
        // The persisted grant is taken beforehand, so the screen goes straight to the scan without
        // its dialog.
        Junk.grantDataDir();
        OurGarbageCleanActivity activity = scanned(start());
        for (GarbageSet set : sections(activity)) {
            for (IGarbage garbage : set.getGarbageSet()) {
                // Unticks every row but the cache one; the cache row is unticked last so its state
                // can be checked on its own.
                if (garbage.getType() != GarbageType.Cache) row(activity, garbage).check.performClick();
            }
        }
        IGarbage cache = item(activity, GarbageType.Cache);
        row(activity, cache).check.performClick();
        assertFalse(cache.isCleanable());
        // With nothing ticked the button is disabled and reads 0B.
        assertFalse(activity.findViewById(R.id.btnOperator).isEnabled());
        assertEquals("Clean (0B)", cleanButton(activity));

        // Back opens the exit dialog; its confirm must not start a clean of an empty selection.
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick(); // "Clean" in the exit dialog
        settle(2000);
        assertNotNull("no clean of nothing starts: the list stays", activity.findViewById(R.id.list));
    }

    @Test
    public void scanWithinTenMinutesOfACleanThatLeftNothingShowsOptimal() throws Exception {
        Junk.grantDataDir();
        // A last clean that left 0 bytes, 9 minutes ago: inside the ten-minute window the screen
        // shows optimal without scanning, so the list never gets an adapter.
        Config.get().getGarbageScanResult().saveCleanGeneralGarbageInfo(0);
        Config.get().getGarbageScanResult().setLastCleanGeneralGarbageTimestamp(System.currentTimeMillis() - 9 * 60_000);
        OurGarbageCleanActivity activity = scanned(start());
        assertNotNull(text(activity, activity.getString(R.string.clean_optimal)));
        assertNull("no scan ran", ((RecyclerView) activity.findViewById(R.id.list)).getAdapter());

        // Moving the last clean to 11 minutes ago puts it outside the window, so a new screen
        // scans and finds the full 11700 bytes again.
        Config.get().getGarbageScanResult().setLastCleanGeneralGarbageTimestamp(System.currentTimeMillis() - 11 * 60_000);
        activity = scanned(start());
        assertEquals("after ten minutes it scans again", "Clean (11.43KB)", cleanButton(activity));
    }
}
