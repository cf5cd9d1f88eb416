/*
 * Runs the messenger clean from the home grid, with WhatsApp, Telegram and a chat app that no rule
 * knows installed. It picks apps, scans, opens a category's detail dialog, ticks one file and
 * cleans it, then checks which files remain and how the totals change. A second test checks that a
 * rule with type 0 matches neither a file nor a folder. The helpers write files of a set size on
 * the test's storage and read package names and row texts back.
 */
package com.lanriza.clean.files;

import static com.lanriza.clean.files.LargeFileCleanTest.run;
import static com.lanriza.clean.files.LargeFileCleanTest.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanriza.clean.Config;
import com.lanriza.clean.MainActivity;
import com.lanriza.clean.R;
import com.lanriza.clean.TestCustomApplication;
import com.lanriza.clean.app.AccumulateMgrs;
import com.google.gson.Gson;
import com.lanriza.clean.entity.ImInfo;
import com.lanriza.clean.entity.filewalk.WalkFile;
import com.lanriza.clean.entity.rule.Rule;
import com.lanriza.clean.entity.rule.RuleMatcher;
import com.lanriza.clean.ui.AppsSpecialtyCleanActivity;
import com.z048.common.utils.MmkvUtil;
import com.z048.common.utils.StringUtil;
import com.z048.common.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Messenger apps known to rule/apps.json, picked, scanned by category and cleaned. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = AppsSpecialtyCleanTest.MessengersInstalled.class)
public class AppsSpecialtyCleanTest {

    /** WhatsApp, Telegram and a chat app no rule knows are installed before the app starts. */
    public static class MessengersInstalled extends TestCustomApplication {
        @Override
        public void onCreate() {
            // Packages are installed before super.onCreate so the app's start already sees them.
            install("com.whatsapp", "WhatsApp");
            install("org.telegram.messenger", "Telegram");
            install("com.example.chat", "Chat");
            super.onCreate();
            // The start reads the list on an io thread; read it here too, so the test does not race it.
            Config.get().init(this);
        }

        private void install(String pkg, String label) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = pkg;
            info.applicationInfo.nonLocalizedLabel = label;
            shadowOf(getPackageManager()).installPackage(info);
        }
    }

    static File file(String rel, int size) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), rel);
        f.getParentFile().mkdirs();
        // Writes exactly size bytes, so the scan counts that many for the file.
        try (FileOutputStream out = new FileOutputStream(f)) { out.write(new byte[size]); }
        return f;
    }

    static List<String> names(List<ImInfo> infos) {
        List<String> names = new ArrayList<>();
        for (ImInfo info : infos) names.add(info.getPkg());
        return names;
    }

    static String text(RecyclerView list, int position) {
        // Reads the size text of the row at that adapter position; the row must be laid out, or
        // findViewHolderForAdapterPosition returns null.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.length)).getText().toString();
    }

    @Test
    public void fromHomeGridPickScanDetailClean() throws Exception {
        // The two WhatsApp images total 5000 bytes and the Telegram video is kept apart, so what
        // remains after the clean shows which app was touched.
        File photo = file("WhatsApp/Media/WhatsApp Images/IMG-1.jpg", 3000);
        File other = file("WhatsApp/Media/WhatsApp Images/IMG-2.jpg", 2000);
        File video = file("Telegram/Telegram Video/clip.mp4", 5000);
        // Storage permissions are granted and the first-start flag is cleared before the main
        // screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MmkvUtil.put("isFirstStart", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        run(3000);
        RecyclerView grid = main.findViewById(R.id.gridView);
        // Grid position 4 opens the messenger clean screen; the intent is replayed below to build
        // that activity.
        grid.findViewHolderForAdapterPosition(4).itemView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AppsSpecialtyCleanActivity.class.getName(), intent.getComponent().getClassName());

        AppsSpecialtyCleanActivity a = Robolectric.buildActivity(AppsSpecialtyCleanActivity.class, intent).setup().get();
        run(500);
        RecyclerView apps = a.findViewById(R.id.list);
        assertEquals("only installed apps the rules know",
                List.of("com.whatsapp", "org.telegram.messenger"), names(Config.get().getSocialAppList()));
        // Chat has no rule, so only two apps are listed; both start picked, which is why go starts
        // selected.
        assertEquals(2, apps.getAdapter().getItemCount());
        View go = a.findViewById(R.id.go);
        assertTrue(go.isSelected());
        // Tapping both rows unpicks both apps; tapping the first one again leaves only WhatsApp
        // picked.
        apps.findViewHolderForAdapterPosition(0).itemView.performClick();
        apps.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertFalse("go is off with no app picked", go.isSelected());
        apps.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(go.isSelected());

        go.performClick();
        RecyclerView data = a.findViewById(R.id.data_list);
        waitFor(() -> data.getAdapter() != null, "scan");
        run(1000);
        // Only WhatsApp was picked: one app section (expanded) with its image category.
        RecyclerView.Adapter<?> adapter = data.getAdapter();
        // Two rows: the WhatsApp section and its image category; Telegram's video is not scanned.
        assertEquals(2, adapter.getItemCount());
        data.findViewHolderForAdapterPosition(1).itemView.performClick();
        run(500);
        android.app.Dialog detail = ShadowDialog.getLatestDialog();
        RecyclerView files = detail.findViewById(R.id.content);
        assertEquals("the detail lists the category's files", 2, files.getAdapter().getItemCount());
        // Ticks one of the two images; the test does not depend on which one.
        files.findViewHolderForAdapterPosition(0).itemView.performClick();
        detail.findViewById(R.id.ok).performClick();
        View clean = a.findViewById(R.id.btnOperator);
        assertTrue(clean.isEnabled());
        // A baseline of the accumulated cleaned size, so the check below counts only this clean.
        long reported = AccumulateMgrs.get().getAccumulateGarbageInfo();
        clean.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // The clean runs on an io thread; its result resets the button to 0B.
        waitFor(() -> ((TextView) clean).getText().toString().endsWith("(0B)"), "clean");
        run(2000);
        assertTrue("one of the two photos was ticked", photo.exists() ^ other.exists());
        assertTrue("Telegram was not picked", video.exists());
        // the cleanup report, the app's header and the category count what was removed
        long removed = photo.exists() ? 2000 : 3000;
        assertEquals(reported + removed, AccumulateMgrs.get().getAccumulateGarbageInfo());
        // Row 0 is the app header, formatted with bytes2kb; row 1 is the category, formatted with
        // formatFileSize.
        assertTrue(text(data, 0).endsWith(Utils.bytes2kb(5000 - removed)));
        assertTrue(text(data, 1).endsWith(StringUtil.formatFileSize(5000 - removed)));
    }

    @Test
    public void aRuleWhoseTypeSetsNoBitMatchesNoFile() throws Exception {
        // The rule is parsed from JSON, so only its name, type and suggest fields are set.
        Rule rule = new Gson().fromJson("{\"name\":\"any\",\"type\":0,\"suggest\":\"Delete\"}", Rule.class);
        assertFalse(RuleMatcher.getInstance().match(new WalkFile(file("WhatsApp/Media/IMG-3.jpg", 10)), rule));
        // The same rule is tried on a folder: a WalkFile for the parent directory of IMG-4.
        assertFalse(RuleMatcher.getInstance().match(new WalkFile(file("WhatsApp/Media/x/IMG-4.jpg", 10).getParentFile()), rule));
    }
}
