/*
 * Checks the CPU screen: it waits until the view model's "refresh" value turns true, then compares
 * list rows, one per CPUSort constant, against values the test reads itself from
 * /sys/devices/system/cpu and Build.SUPPORTED_ABIS.
 */
package com.lanriza.clean.speed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Build;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.lanriza.clean.R;
import com.lanriza.clean.ui.CpuCoolActivity;
import com.lanriza.clean.utils.CPUSort;
import com.lanriza.clean.viewmodel.CpuViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

/** The CPU facts read from the host's /proc and /sys, one row each, refreshed. */
@RunWith(RobolectricTestRunner.class)
public class CpuCoolTest {

    @Test
    public void showsOneRowPerFactAndRefreshes() throws InterruptedException {
        ActivityController<CpuCoolActivity> controller = Robolectric.buildActivity(CpuCoolActivity.class).setup();
        CpuCoolActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        CpuViewModel model = new ViewModelProvider(activity).get(CpuViewModel.class);
        // Up to 100 rounds of 20 ms real sleep and 100 ms of looper time so io-thread work can
        // post the first refresh; the loop stops once refresh is TRUE and the assert below fails
        // if it never is.
        for (int i = 0; i < 100 && !Boolean.TRUE.equals(model.withMutable("refresh", Boolean.class).getValue()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertEquals("the first refresh runs at once", Boolean.TRUE, model.withMutable("refresh", Boolean.class).getValue());
        assertEquals(CPUSort.values().length, list.getAdapter().getItemCount());

        // Matches cpu0, cpu1 and so on but not cpufreq or cpuidle; if the folder cannot be listed,
        // list returns null and the expected count is 0.
        String[] cpus = new File("/sys/devices/system/cpu/").list((dir, name) -> name.matches("cpu[0-9]+"));
        int cores = cpus == null ? 0 : cpus.length;
        assertEquals(activity.getString(R.string.cpu_cores), row(list, CPUSort.Cores, R.id.tv));
        assertEquals(String.valueOf(cores), row(list, CPUSort.Cores, R.id.value));
        // The ABIs joined by two spaces, as the row shows them.
        assertEquals(String.join("  ", Build.SUPPORTED_ABIS), row(list, CPUSort.SupportedAbis, R.id.value));
        assertEquals(activity.getString(R.string.cpu_available_governors), row(list, CPUSort.AvailableGovernors, R.id.tv));
        assertTrue(!row(list, CPUSort.AvailableGovernors, R.id.value).isEmpty());

        controller.pause().stop().destroy();
    }

    private static String row(RecyclerView list, CPUSort sort, int id) {
        // A row's position is its enum ordinal; scrolling there first makes the list bind that
        // row, since findViewHolderForAdapterPosition only returns rows that are laid out.
        list.scrollToPosition(sort.ordinal());
        ShadowLooper.idleMainLooper();
        return ((TextView) list.findViewHolderForAdapterPosition(sort.ordinal()).itemView.findViewById(id)).getText().toString();
    }
}
