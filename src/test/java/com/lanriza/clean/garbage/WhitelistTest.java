/*
 * Drives the protect-and-release cycle for one app's cache on the scan result, checking what is
 * stored under "app_whitelist", the totals shown and what survives a clean. Clicking the cache row
 * opens a WhiteDialog whose OK adds the app. While the app is protected, clicking the row's check
 * opens the dialog with the remove message. The app is then protected again and read back by a
 * scan on a second start of the screen. That screen's clean keeps the cache file and deletes the
 * leftover.
 */
package com.lanriza.clean.garbage;

import static com.lanriza.clean.garbage.GarbageCleanTest.cleanButton;
import static com.lanriza.clean.garbage.GarbageCleanTest.item;
import static com.lanriza.clean.garbage.GarbageCleanTest.row;
import static com.lanriza.clean.garbage.GarbageCleanTest.scanned;
import static com.lanriza.clean.garbage.GarbageCleanTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanriza.clean.R;
import com.lanriza.clean.entity.garbage.GarbageType;
import com.lanriza.clean.entity.garbage.IGarbage;
import com.lanriza.clean.ui.OurGarbageCleanActivity;
import com.lanriza.clean.ui.dialog.WhiteDialog;
import com.z048.common.utils.MmkvUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Protect an app's cache from the scan result (WhiteDialog, the "app_whitelist"). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class WhitelistTest {

    /**
     * Fails unless the most recent dialog is a WhiteDialog that is still showing, so a click that
     * opened nothing, or opened another dialog, is caught here.
     */
    static WhiteDialog whiteDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof WhiteDialog && dialog.isShowing());
        return (WhiteDialog) dialog;
    }

    static String dialogText(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.content)).getText().toString();
    }

    /**
     * getCurrent resolves a state-dependent drawable to the frame drawn now, so two checks can be
     * compared pixel for pixel with sameAs; a frame that is not a BitmapDrawable throws
     * ClassCastException.
     */
    static Bitmap shown(ImageView check) {
        return ((BitmapDrawable) check.getDrawable().getCurrent()).getBitmap();
    }

    @Test
    public void okProtectsTheCacheAcrossStartsAndOkAgainReleasesIt() throws Exception {
        Junk junk = new Junk();
        Junk.grantDataDir();
        OurGarbageCleanActivity activity = scanned(start());
        IGarbage cache = item(activity, GarbageType.Cache);

        row(activity, cache).itemView.performClick();
        WhiteDialog dialog = whiteDialog();
        assertEquals(Junk.APP, ((TextView) dialog.findViewById(R.id.tip)).getText().toString());
        assertEquals(activity.getString(R.string.app_protected_add), dialogText(dialog));
        dialog.findViewById(R.id.ok).performClick();
        assertEquals(List.of(Junk.APP), MmkvUtil.getSerializableList("app_whitelist"));
        assertTrue(cache.isWhited());
        // Worked numbers: the total drops from 11.43 to 8.50, so the cache accounted for 2.93KB.
        assertEquals("its cache leaves the total", "8.50", ((TextView) activity.findViewById(R.id.totalGarbageView)).getText().toString());
        assertEquals("Clean (8.50KB)", cleanButton(activity));
        // The Uninstall row is left unprotected, so its check serves as the reference for a ticked
        // one.
        assertFalse("a protected app's check is not drawn as a ticked one",
                shown(row(activity, cache).check).sameAs(shown(row(activity, item(activity, GarbageType.Uninstall)).check)));

        // Here the check itself, not the whole row, is clicked, and the dialog now offers removal.
        row(activity, cache).check.performClick();
        dialog = whiteDialog();
        assertEquals(activity.getString(R.string.app_protected_remove), dialogText(dialog));
        dialog.findViewById(R.id.ok).performClick();
        assertEquals(List.of(), MmkvUtil.getSerializableList("app_whitelist"));
        assertEquals("Clean (11.43KB)", cleanButton(activity));

        // Protects the app once more before finishing, so the second start begins with it on the
        // list.
        row(activity, cache).itemView.performClick();
        whiteDialog().findViewById(R.id.ok).performClick();
        activity.finish();

        activity = scanned(start());
        cache = item(activity, GarbageType.Cache);
        assertTrue("a later scan knows the app as protected", cache.isWhited());
        assertEquals("Clean (8.50KB)", cleanButton(activity));
        GarbageCleanTest.clean(activity);
        // Only the protected cache file is kept; the same clean deletes the leftover file.
        assertTrue("the protected cache survives the clean", junk.cache.exists());
        assertFalse(junk.leftover.exists());
    }
}
