/*
 * Opens the app cache report from an explicit intent after checking that the manifest resolves it,
 * then checks the total size, one row per installed app with a cache, and that the bottom button
 * starts the clean screen.
 */
package com.lanriza.clean.garbage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanriza.clean.R;
import com.lanriza.clean.ui.AppReportActivity;
import com.lanriza.clean.ui.OurGarbageCleanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

/** The app cache report, opened as the host opens a declared activity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class AppReportTest {

    @Test
    public void reportListsEachAppsCacheAndLeadsToTheClean() throws Exception {
        // Junk puts a 3000-byte cache under Junk.APP, besides other files that belong to no
        // installed app's cache.
        new Junk();
        Junk.install("com.example.other");
        Junk.write(new File(Junk.root(), "Android/data/com.example.other/cache/a.tmp"), 5000);
        Junk.grantDataDir();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppReportActivity.class);
        assertNotNull("declared in the manifest", intent.resolveActivityInfo(RuntimeEnvironment.getApplication().getPackageManager(), 0));
        AppReportActivity activity = Robolectric.buildActivity(AppReportActivity.class, intent).setup().get();
        Junk.settle(1500);

        // Only the two installed apps' caches count: 3000 + 5000 = 8000 bytes, and 8000 / 1024 =
        // 7.8125, shown as 7.81 with the unit KB.
        assertEquals("7.81", ((TextView) activity.findViewById(R.id.tv_total_size)).getText().toString());
        assertEquals("KB", ((TextView) activity.findViewById(R.id.tv_unit)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // One row per installed app with a cache; the folder of the uninstalled app that Junk
        // writes gets none.
        assertEquals(2, list.getAdapter().getItemCount());
        assertNotNull(Junk.text(activity, "com.example.other"));
        assertNotNull(Junk.text(activity, Junk.APP));

        // Both storage permissions are granted before the button is pressed; the next started
        // activity must then be the clean screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.btn_bottom).performClick();
        assertEquals(OurGarbageCleanActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
