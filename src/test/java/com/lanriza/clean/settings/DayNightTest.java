package com.lanriza.clean.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.lanriza.clean.CustomApplication;
import com.lanriza.clean.R;
import com.lanriza.clean.ui.DayNightActivity;
import com.z048.common.utils.MmkvUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Collection;
import java.util.TimeZone;

/** Day / Night / Auto (07:00-17:59 day). */
@RunWith(RobolectricTestRunner.class)
public class DayNightTest {
    private final TimeZone zone = TimeZone.getDefault();
    private ActivityController<DayNightActivity> controller;

    /**
     * Screens left open by earlier test classes stay registered with AppCompat, which rebuilds
     * them on a mode change; their windows belong to a main looper that has since been reset.
     */
    @Before
    public void forgetEarlierScreens() throws Exception {
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
    }

    /** Leaves the night mode as the app's start sets it, with no screen of this test alive. */
    @After
    public void restore() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        TimeZone.setDefault(zone);
        CustomApplication.getInstance().getFlavors().setDayNightAction(2);
    }

    private static void pick(DayNightActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    @Test
    public void nightAppliesAtOnceAndHoldsAtTheNextStart() {
        controller = Robolectric.buildActivity(DayNightActivity.class).setup();
        DayNightActivity activity = controller.get();
        Button submit = activity.findViewById(R.id.btn_submit);
        assertFalse("off until another mode is picked", submit.isEnabled());
        pick(activity, 1);
        assertTrue(submit.isEnabled());
        pick(activity, 2);
        assertFalse("auto is the mode in force", submit.isEnabled());
        pick(activity, 1);
        submit.performClick(); // applies the mode and asks for the screen to be rebuilt
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(1, MmkvUtil.getInt("dn_mode", 2));

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        CustomApplication.getInstance().getFlavors().configDayNight(); // as the next start does
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    /** Sets the default time zone so that the local hour is now the given one. */
    private static void localHour(int hour) {
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        int offset = hour - utcHour;
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
    }

    private static int autoAt(int hour) {
        localHour(hour);
        CustomApplication.getInstance().getFlavors().setDayNightAction(2);
        return AppCompatDelegate.getDefaultNightMode();
    }

    /** Night turns the light pages dark and the text on them light: a Settings row stays readable. */
    @Test
    public void nightKeepsTheSettingsRowsReadable() {
        CustomApplication.getInstance().getFlavors().setDayNightAction(1);
        View page = SettingsTab.open().getTabLayout().getCurrentFragment().getView();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        TextView row = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_content);
        int background = ((ColorDrawable) page.getBackground()).getColor();
        assertTrue(ColorUtils.calculateContrast(row.getCurrentTextColor(), background) >= 4.5);
    }

    @Test
    public void autoIsDayFromSevenToSixPm() {
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, autoAt(6));
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, autoAt(7));
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, autoAt(17));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, autoAt(18));
    }
}
