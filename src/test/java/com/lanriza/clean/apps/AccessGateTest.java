/*
 * Tests of two gate screens, each given its target class name in the "clasz" extra. A click on the
 * operator button should open the matching system setting. A return without access should keep the
 * gate open and start nothing. Once the app op is set to allowed, the next resume should start the
 * target and finish the gate. Access is switched by setting the app-op mode on the shadow
 * AppOpsManager.
 */
package com.lanriza.clean.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;

import com.lanriza.clean.R;
import com.lanriza.clean.ui.AllFilesAccessActivity;
import com.lanriza.clean.ui.LowFrequencyAppActivity;
import com.lanriza.clean.ui.UsageDataAccessActivity;
import com.lanriza.clean.ui.PhotoGarbageCleanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The usage-access gate and the all-files gate. */
@RunWith(RobolectricTestRunner.class)
public class AccessGateTest {

    /**
     * Builds the intent that opens the gate with the target's class name under the "clasz" extra.
     */
    private static Intent gate(Class<?> gate, Class<?> target) {
        return new Intent(Apps.context(), gate).putExtra("clasz", target.getName());
    }

    @Test
    public void usageGateOpensTheSettingAndForwardsOnlyOnceAccessIsGranted() {
        Apps.usageAccess(false);
        ActivityController<UsageDataAccessActivity> controller = Robolectric.buildActivity(UsageDataAccessActivity.class,
                gate(UsageDataAccessActivity.class, LowFrequencyAppActivity.class)).setup();
        UsageDataAccessActivity activity = controller.get();
        activity.findViewById(R.id.btnOperator).performClick();
        ShadowLooper.idleMainLooper(); // ButterKnife's click debounce lets clicks through again
        // getNextStartedActivity removes the intent it returns, so a later null means that nothing
        // new was started.
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        // Runs the screen from pause through resume, as when the user comes back from the settings
        // page. The gate has to check access again on this resume.
        controller.pause().stop().restart().start().resume();
        assertNull("without access the gate stays", shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        Apps.usageAccess(true);
        controller.pause().stop().restart().start().resume();
        Intent target = shadowOf(activity).getNextStartedActivity();
        assertEquals(LowFrequencyAppActivity.class.getName(), target.getComponent().getClassName());
        // In the usage gate the target must also be started with FLAG_ACTIVITY_CLEAR_TOP.
        assertTrue((target.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(activity.isFinishing());
    }

    private static void allFilesAccess(boolean granted) {
        AppOpsManager appOps = (AppOpsManager) Apps.context().getSystemService(Context.APP_OPS_SERVICE);
        // Sets the MANAGE_EXTERNAL_STORAGE op for this uid and package. Denied is MODE_IGNORED
        // here, not MODE_ERRORED.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), Apps.context().getPackageName(),
                granted ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_IGNORED);
    }

    @Test
    public void allFilesGateOpensTheSettingAndForwardsOnlyOnceAccessIsGranted() {
        allFilesAccess(false);
        ActivityController<AllFilesAccessActivity> controller = Robolectric.buildActivity(AllFilesAccessActivity.class,
                gate(AllFilesAccessActivity.class, PhotoGarbageCleanActivity.class)).setup();
        AllFilesAccessActivity activity = controller.get();
        activity.findViewById(R.id.btnOperator).performClick();
        ShadowLooper.idleMainLooper(); // ButterKnife's click debounce lets clicks through again
        assertEquals(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION, shadowOf(activity).getNextStartedActivity().getAction());

        controller.pause().stop().restart().start().resume();
        // Without access, nothing is started on return.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        allFilesAccess(true);
        controller.pause().stop().restart().start().resume();
        assertEquals(PhotoGarbageCleanActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
