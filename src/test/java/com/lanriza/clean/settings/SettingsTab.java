/*
 * Opens the Settings tab the way a user does, and taps one of its rows by title. open() must run
 * first, because tap() looks for the list in the tab's current fragment.
 */
package com.lanriza.clean.settings;

import androidx.recyclerview.widget.RecyclerView;

import com.lanriza.clean.MainActivity;
import com.lanriza.clean.R;
import com.lanriza.clean.ui.fragment.SettingFragment;
import com.z048.common.utils.MmkvUtil;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Opens the Settings tab as the user does and taps its rows. */
final class SettingsTab {
    /**
     * Holds only static helpers and is never created.
     */
    private SettingsTab() {
    }

    /** A later start (no first-start panel), then the third tab. */
    static MainActivity open() {
        // Marks this as a later start so that the first-start panel does not cover the tabs.
        MmkvUtil.put("isFirstStart", false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        // Position 2 is the third tab; the click switches the tab layout's current fragment.
        activity.getTabLayout().findViewHolderForAdapterPosition(2).itemView.performClick();
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        // Fails here with a clear message rather than later with a null view.
        if (!(activity.getTabLayout().getCurrentFragment() instanceof SettingFragment)) {
            throw new AssertionError("the settings tab did not open");
        }
        return activity;
    }

    /** Taps the row whose title is the string titleRes. */
    static void tap(MainActivity activity, int titleRes) {
        String title = activity.getString(titleRes);
        RecyclerView list = activity.getTabLayout().getCurrentFragment().getView().findViewById(R.id.recyclerView);
        // Each position is scrolled into view first, because findViewHolderForAdapterPosition
        // returns null for rows that are not laid out.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            android.widget.TextView titleView = holder.itemView.findViewById(R.id.tv_content);
            // Rows without a tv_content title are skipped; contentEquals compares against the
            // styled text without converting it.
            if (titleView != null && title.contentEquals(titleView.getText())) {
                holder.itemView.performClick();
                ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
                return;
            }
        }
        // Reached only when no row carries the title.
        throw new AssertionError("no row " + title);
    }
}
