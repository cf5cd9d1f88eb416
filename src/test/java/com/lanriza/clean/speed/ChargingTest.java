/*
 * Checks the charging screen against a battery state the tests publish as a sticky
 * ACTION_BATTERY_CHANGED broadcast. battery builds that intent from a level and a plug type and
 * idles the main looper so receivers on it handle it; text and stage read the screen back. The
 * first test publishes before the screen starts, so the screen has to pick up the sticky value;
 * the second starts the screen first, then walks the level across the stage borders and finally
 * unplugs.
 */
package com.lanriza.clean.speed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanriza.clean.R;
import com.lanriza.clean.ui.CharingProtectingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** Battery info from the sticky battery broadcast, and the charging stage by level. */
@RunWith(RobolectricTestRunner.class)
public class ChargingTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** The battery service's sticky broadcast; plugged 0 is on battery. */
    private void battery(int level, int plugged) {
        // Scale 100 makes the level a percentage; temperature 310 is in tenths of a degree and
        // voltage 4200 in millivolts, which the first test expects shown as 31°C and 4.2V.
        Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, plugged > 0 ? BatteryManager.BATTERY_STATUS_CHARGING : BatteryManager.BATTERY_STATUS_DISCHARGING)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion")
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 310)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4200);
        // Sticky, so a receiver registered afterwards still gets this last intent when it
        // registers.
        context.sendStickyBroadcast(intent);
        ShadowLooper.idleMainLooper();
    }

    private static String text(CharingProtectingActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Index of the selected stage, -1 for none. */
    private static int stage(CharingProtectingActivity activity) {
        // The children of R.id.opreation are the stages in order; the first selected one is
        // returned.
        ViewGroup stages = activity.findViewById(R.id.opreation);
        for (int i = 0; i < stages.getChildCount(); i++) {
            if (stages.getChildAt(i).isSelected()) return i;
        }
        return -1;
    }

    @Test
    public void showsTheBatteryFromTheStickyBroadcast() {
        battery(64, BatteryManager.BATTERY_PLUGGED_USB);
        ActivityController<CharingProtectingActivity> controller =
                Robolectric.buildActivity(CharingProtectingActivity.class).setup();
        CharingProtectingActivity activity = controller.get();
        ShadowLooper.idleMainLooper();

        assertEquals("Level 64%", text(activity, R.id.level));
        assertEquals("Temperature 31°C", text(activity, R.id.temperature));
        assertEquals("Voltage 4.2V", text(activity, R.id.voltage));
        assertEquals("Good", text(activity, R.id.health));
        assertEquals("Li-ion", text(activity, R.id.type));
        assertTrue(text(activity, R.id.capacity).matches("\\d+mAh"));
        // progreess is a field of the progress view read by reflection; it must equal the
        // published level of 64.
        assertEquals(64, (int) ReflectionHelpers.getField(activity.findViewById(R.id.charing_progerss), "progreess"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.opreation).getVisibility());
        // At 64% while plugged in, stage 0 is selected.
        assertEquals(0, stage(activity));
        controller.pause().stop().destroy();
    }

    @Test
    public void chargingStageFollowsTheLevel() {
        ActivityController<CharingProtectingActivity> controller =
                Robolectric.buildActivity(CharingProtectingActivity.class).setup();
        CharingProtectingActivity activity = controller.get();
        // Level and expected stage: 79 stays in stage 0, 80 through 98 is stage 1, 99 and 100 are
        // stage 2.
        int[][] levelToStage = {{79, 0}, {80, 1}, {98, 1}, {99, 2}, {100, 2}};
        for (int[] pair : levelToStage) {
            battery(pair[0], BatteryManager.BATTERY_PLUGGED_AC);
            assertEquals("level " + pair[0], pair[1], stage(activity));
        }
        // Plugged 0 also sends status discharging, the on-battery case.
        battery(100, 0);
        assertEquals("on battery the stages are hidden", View.INVISIBLE, activity.findViewById(R.id.opreation).getVisibility());
        controller.pause().stop().destroy();
    }
}
