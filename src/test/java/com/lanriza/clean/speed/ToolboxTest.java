package com.lanriza.clean.speed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanriza.clean.MainActivity;
import com.lanriza.clean.R;
import com.lanriza.clean.ui.ApkExActivity;
import com.lanriza.clean.ui.LockboxActivity;
import com.lanriza.clean.ui.SafeScanActivity;
import com.lanriza.clean.ui.SensitivePermissionsActivity;
import com.lanriza.clean.ui.SonicDustRemovalActivity;
import com.lanriza.clean.ui.ToolboxActivity;
import com.z048.common.utils.MmkvUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The toolbox, reached from the home list, and each of its tools opening its screen. */
@RunWith(RobolectricTestRunner.class)
public class ToolboxTest {

    @Test
    public void homeListOpensTheToolboxWhoseRowsOpenTheirTools() {
        MmkvUtil.put("isFirstStart", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        RecyclerView home = main.findViewById(R.id.recyclerView);
        int last = home.getAdapter().getItemCount() - 1;
        home.scrollToPosition(last);
        ShadowLooper.idleMainLooper();
        home.findViewHolderForAdapterPosition(last).itemView.performClick();
        Intent toolbox = shadowOf(main).getNextStartedActivity();
        assertEquals(ToolboxActivity.class.getName(), toolbox.getComponent().getClassName());

        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ToolboxActivity activity = Robolectric.buildActivity(ToolboxActivity.class, toolbox).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        Class<?>[] tools = {SafeScanActivity.class, LockboxActivity.class, ApkExActivity.class,
                SonicDustRemovalActivity.class, SensitivePermissionsActivity.class};
        int[] titles = {R.string.scan, R.string.stongbox, R.string.app_export,
                R.string.sonic_dust_removal, R.string.home_sensitive_permissions};
        assertEquals(tools.length, list.getAdapter().getItemCount());
        for (int i = 0; i < tools.length; i++) {
            list.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            assertEquals(activity.getString(titles[i]), ((TextView) row.itemView.findViewById(R.id.textView)).getText().toString());
            row.itemView.performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(tools[i].getName(), started.getComponent().getClassName());
        }
    }
}
