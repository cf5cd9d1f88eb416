/*
 * Tests of the protected-apps screen, which reads and writes the "app_whitelist" list in MMKV. The
 * first test stores one protected package and checks that only its row's switch is on. It then
 * unticks that row and expects an empty list to be saved once the activity is destroyed. The
 * second test opens the screen with nothing installed and expects the no-data view.
 */
package com.lanriza.clean.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanriza.clean.R;
import com.lanriza.clean.ui.AppWhiteListActivity;
import com.z048.common.utils.MmkvUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Protected apps (the cache white list). */
@RunWith(RobolectricTestRunner.class)
public class AppWhiteListTest {

    @Test
    public void untickingAProtectedAppRemovesItWhenTheScreenIsLeft() {
        Apps.usageAccess(true);
        Apps.install("com.test.kept", "Kept", 0, null);
        Apps.install("com.test.other", "Other", 0, null);
        // The list is stored as a serializable ArrayList, which is the form that
        // getSerializableList reads back below.
        MmkvUtil.put("app_whitelist", (Serializable) new ArrayList<>(List.of("com.test.kept")));

        ActivityController<AppWhiteListActivity> controller = Robolectric.buildActivity(AppWhiteListActivity.class).setup();
        Apps.settle(500);
        RecyclerView list = controller.get().findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Both installed apps are expected as rows.
        assertEquals(2, list.getAdapter().getItemCount());
        View kept = null;
        for (int i = 0; i < 2; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            boolean isKept = "Kept".equals(((TextView) row.findViewById(R.id.title)).getText().toString());
            assertEquals("only the white-listed app is ticked", isKept, ((Switch) row.findViewById(R.id.check)).isChecked());
            if (isKept) {
                kept = row;
            }
        }
        // The click goes to the row, not the switch, and the row click must flip the switch.
        kept.performClick();
        assertFalse(((Switch) kept.findViewById(R.id.check)).isChecked());
        // The list is read only after destroy, because the save is expected when the screen goes
        // away.
        controller.pause().stop().destroy();

        List<String> saved = MmkvUtil.getSerializableList("app_whitelist");
        assertTrue(saved.isEmpty());
    }

    @Test
    public void noOtherAppsShowsTheNoDataView() {
        Apps.usageAccess(true);
        // No package is installed here, so the list has nothing to show.
        AppWhiteListActivity activity = Robolectric.buildActivity(AppWhiteListActivity.class).setup().get();
        Apps.settle(500);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_no_info).getVisibility());
    }
}
