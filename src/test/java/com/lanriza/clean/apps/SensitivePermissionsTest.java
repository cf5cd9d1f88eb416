/*
 * Tests the screen that ranks installed apps by the sensitive permissions they request, and the
 * detail of one app. Four apps with different permission lists are registered through
 * Apps.install, and the list screen is opened and laid out. The test checks the order, the count
 * and that an app with no permissions is left out. It then clicks one row, builds the detail
 * activity from the intent that click started, checks the detail's two permission counts, and
 * checks that the detail's header opens the system app settings page.
 */
package com.lanriza.clean.apps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanriza.clean.R;
import com.lanriza.clean.ui.SensitivePermissionsActivity;
import com.lanriza.clean.ui.home.sensitive_permissions.SensitiveAppDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Apps ranked by the sensitive permissions they request, and one app's detail. */
@RunWith(RobolectricTestRunner.class)
public class SensitivePermissionsTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void appsAreRankedBySensitivePermissionsAndTheDetailCountsBothKinds() {
        // OneSensitive asks for CAMERA and two others; the detail later counts INTERNET and
        // VIBRATE as normal (2) and CAMERA as sensitive (1).
        Apps.install("com.test.one", "OneSensitive", 0, null,
                "android.permission.CAMERA", "android.permission.INTERNET", "android.permission.VIBRATE");
        // ThreeSensitive has READ_SMS, RECORD_AUDIO and ACCESS_FINE_LOCATION, three sensitive
        // permissions against OneSensitive's one, so it ranks first.
        Apps.install("com.test.three", "ThreeSensitive", 0, null,
                "android.permission.READ_SMS", "android.permission.RECORD_AUDIO", "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.INTERNET");
        // NoSensitive requests only INTERNET, so it is listed last, after OneSensitive.
        Apps.install("com.test.none", "NoSensitive", 0, null, "android.permission.INTERNET");
        // Requests no permissions at all, so it is the one app expected to be missing from the
        // list.
        Apps.install("com.test.nothing", "NoPermissions", 0, null);

        SensitivePermissionsActivity activity = Robolectric.buildActivity(SensitivePermissionsActivity.class).setup().get();
        Apps.settle(800);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The list has to be measured and laid out before view holders exist for positions 0 to 2.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("an app that requests nothing is left out", 3, list.getAdapter().getItemCount());
        assertEquals("(3)", text(activity.getWindow().getDecorView(), R.id.tv_size));
        assertEquals("ThreeSensitive", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_title));
        assertEquals("OneSensitive", text(list.findViewHolderForAdapterPosition(1).itemView, R.id.tv_title));
        assertEquals("NoSensitive", text(list.findViewHolderForAdapterPosition(2).itemView, R.id.tv_title));

        // Position 1 holds OneSensitive, so the detail that opens is for com.test.one.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detailIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SensitiveAppDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        // Built from the started intent, so the detail gets the same extras that name the app.
        SensitiveAppDetailActivity detail = Robolectric.buildActivity(SensitiveAppDetailActivity.class, detailIntent).setup().get();
        assertEquals("OneSensitive", text(detail.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("2", text(detail.getWindow().getDecorView(), R.id.tv_normal_permission_size));
        assertEquals("1", text(detail.getWindow().getDecorView(), R.id.tv_sensitive_permission_size));

        ((View) detail.findViewById(R.id.iv_icon).getParent()).performClick();
        // Clicking the view that holds iv_icon must start the system details page for the shown
        // package.
        Intent appPage = shadowOf(detail).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, appPage.getAction());
        assertEquals(Uri.parse("package:com.test.one"), appPage.getData());
    }
}
