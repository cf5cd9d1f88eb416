/*
 * Checks the cleanup report and the UI-block log. The report test puts the first-start flag, a
 * protection start time, a garbage total and two quick-clean uses into app storage before building
 * the home screen. It then checks that the report opened from the Home button shows those figures.
 * The block-log test adds one entry to the app-wide list and checks that Clear empties both the
 * screen and the list.
 */
package com.lanriza.clean.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanriza.clean.FunctionType;
import com.lanriza.clean.MainActivity;
import com.lanriza.clean.R;
import com.lanriza.clean.app.AccumulateMgrs;
import com.lanriza.clean.ui.AccumulateActivity;
import com.lanriza.clean.ui.UiBlockLogActivity;
import com.lanriza.kit.base.BaseApplication;
import com.z048.common.utils.MmkvUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The cleanup report from the Home button after a clean; the UI-block log. */
@RunWith(RobolectricTestRunner.class)
public class ReportAndBlockLogTest {

    @Test
    public void homeButtonAfterACleanOpensTheReport() {
        // Skips the first-start panel so that the Home button can be reached.
        MmkvUtil.put("isFirstStart", false);
        // 2 × 86,400,000 ms is two days, and the extra 60,000 ms puts the stamp clearly past that
        // boundary; home then counts 3 days, matching the report's cleanup time below.
        MmkvUtil.put("protect_save", System.currentTimeMillis() - 2 * 86400000L - 60000);
        // what a clean of 300 MB records, and a quick clean used twice
        AccumulateMgrs.get().accumulateGarbageInfo(300L * 1024 * 1024);
        AccumulateMgrs.get().insertFunction(FunctionType.QUICK_CLEAN.getIndex());
        AccumulateMgrs.get().insertFunction(FunctionType.QUICK_CLEAN.getIndex());
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Gives the home screen 3000 ms to load and show the report button.
        ShadowLooper.idleMainLooper(3000, java.util.concurrent.TimeUnit.MILLISECONDS);
        View button = home.findViewById(R.id.btnAccumulate);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AccumulateActivity.class.getName(), intent.getComponent().getClassName());

        AccumulateActivity report = Robolectric.buildActivity(AccumulateActivity.class, intent).setup().get();
        String garbage = ((TextView) report.findViewById(R.id.size)).getText().toString();
        assertTrue(garbage, garbage.startsWith("300"));
        assertEquals(String.format(report.getString(R.string.cleanup_time), 3), textOf(report, R.id.total_time));
        // Compares with getStartTimes() rather than a fixed number, because the start count
        // depends on how many times the app was started earlier.
        assertEquals(String.format(report.getString(R.string.cleanup_use), AccumulateMgrs.get().getStartTimes()), textOf(report, R.id.total_use));
        // After two quick cleans, the functions line starts with the general-clean label.
        assertTrue(textOf(report, R.id.total_functions).startsWith(report.getString(R.string.home_general_clean)));
    }

    /**
     * Reads the shown text of a TextView by id.
     */
    private static String textOf(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void blockLogListsTheBlocksAndClearEmptiesIt() {
        // The list belongs to the application and is not emptied by this test beforehand, so a
        // count of 1 assumes it was empty before.
        BaseApplication.getInstance().getUiBlockList().add("main thread blocked 812 ms\n at com.example.Slow.run");
        UiBlockLogActivity activity = Robolectric.buildActivity(UiBlockLogActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler);
        assertEquals(1, list.getAdapter().getItemCount());
        // Clear empties the adapter and the application's list together.
        activity.findViewById(R.id.btnClear).performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(BaseApplication.getInstance().getUiBlockList().isEmpty());
    }
}
