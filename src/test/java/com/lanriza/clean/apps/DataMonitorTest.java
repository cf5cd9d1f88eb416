/*
 * Tests of the mobile data monitor. A dynamic proxy, registered as the network stats binder
 * service, answers each uid's history with one fixed bucket. With one app given 3,000,000 received
 * and 1,000,000 sent bytes, the screen should show two tabs, a 3.81 MB total and one row named
 * Net. Without usage access, the screen should finish.
 */
package com.lanriza.clean.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.INetworkStatsService;
import android.net.INetworkStatsSession;
import android.net.NetworkStatsHistory;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lanriza.clean.R;
import com.lanriza.clean.ui.DataMonitoringActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowServiceManager;

import java.lang.reflect.Proxy;

/** The mobile data monitor. */
@RunWith(RobolectricTestRunner.class)
public class DataMonitorTest {

    /**
     * The host has no network stats service: this one answers every uid's mobile history with
     * one bucket of rx + tx bytes from the table, for any template and window.
     */
    private static void networkStats(java.util.Map<Integer, long[]> bytesByUid) {
        // In the session proxy only getHistoryIntervalForUid returns data. Every other method
        // returns null.
        INetworkStatsSession session = (INetworkStatsSession) Proxy.newProxyInstance(
                INetworkStatsSession.class.getClassLoader(), new Class<?>[]{INetworkStatsSession.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("getHistoryIntervalForUid")) {
                        // The uid is the second argument and the window start is the sixth. A uid
                        // missing from the table gets zero bytes.
                        long[] bytes = bytesByUid.getOrDefault((Integer) args[1], new long[]{0, 0});
                        long start = (Long) args[5];
                        // Builds a history of 1-hour buckets with room for one entry. The entry
                        // holds the start, no active time, the rx bytes with 1 packet, the tx
                        // bytes with 1 packet, and no operations.
                        return new NetworkStatsHistory.Builder(3_600_000L, 1)
                                .addEntry(new NetworkStatsHistory.Entry(start, 0, bytes[0], 1, bytes[1], 1, 0)).build();
                    }
                    return null;
                });
        INetworkStatsService service = (INetworkStatsService) Proxy.newProxyInstance(
                INetworkStatsService.class.getClassLoader(), new Class<?>[]{INetworkStatsService.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "openSessionForUsageStats":
                        case "openSession":
                            return session;
                        case "asBinder":
                            return null;
                        default:
                            // Methods that return long get 0L, because a null cannot be unboxed to
                            // a primitive. Others get null.
                            return method.getReturnType() == long.class ? 0L : null;
                    }
                });
        // Registers the proxy under the network stats service name so that the app's lookups find
        // it.
        ShadowServiceManager.addBinderService(Context.NETWORK_STATS_SERVICE, INetworkStatsService.class, service);
    }

    @Test
    public void showsTodayAndThisMonthTabs() throws Exception {
        Apps.usageAccess(true);
        Apps.install("com.test.net", "Net", 0, null);
        // Reads the uid that Apps.install derived from the package name, so the table key matches
        // what the screen asks for.
        int uid = Apps.context().getPackageManager().getApplicationInfo("com.test.net", 0).uid;
        networkStats(java.util.Map.of(uid, new long[]{3_000_000L, 1_000_000L}));
        DataMonitoringActivity activity = Robolectric.buildActivity(DataMonitoringActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // Waits up to 50 settle rounds, each about 400 ms of real time, for the tabs to appear.
        for (int i = 0; i < 50 && tabs.getTabCount() == 0; i++) {
            Apps.settle(100); // the stats are read on an io thread
        }
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(2, tabs.getTabCount());
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(activity.getString(R.string.key_122), tabs.getTabAt(0).getText().toString());
        assertEquals(activity.getString(R.string.key_123), tabs.getTabAt(1).getText().toString());
        // today's total: 3 000 000 received + 1 000 000 sent
        assertEquals("3.81", ((TextView) activity.findViewById(R.id.tv_size)).getText().toString());
        // 4,000,000 / 1,048,576 = 3.8147, shown as "3.81" with the unit MB.
        assertEquals("MB", ((TextView) activity.findViewById(R.id.tv_size_unit)).getText().toString());
        Apps.settle(100);
        // The list is taken from the pager's first page and laid out so that its row holder
        // exists.
        RecyclerView today = pager.getChildAt(0).findViewById(R.id.recyclerView);
        today.measure(0, 0);
        today.layout(0, 0, 1080, 1920);
        assertEquals(1, today.getAdapter().getItemCount());
        assertEquals("Net", ((TextView) today.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.nameView)).getText().toString());
    }

    @Test
    public void withoutUsageAccessItCloses() {
        Apps.usageAccess(false);
        DataMonitoringActivity activity = Robolectric.buildActivity(DataMonitoringActivity.class).setup().get();
        assertTrue(activity.isFinishing());
    }
}
