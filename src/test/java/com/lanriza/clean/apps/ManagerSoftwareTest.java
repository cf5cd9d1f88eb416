/*
 * Robolectric test of the software manager screen. It registers two apps through the Apps helper
 * with different install times and opens ManagerSoftwareActivity. It then checks the row order and
 * the count label, and that ticking the second row and pressing the action button starts a delete
 * prompt for that package. Last, it removes that package and broadcasts the removal, and checks
 * that the list and count drop to one. Apps.settle is called before each read of the list.
 */
package com.lanriza.clean.apps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanriza.clean.R;
import com.lanriza.clean.ui.ManagerSoftwareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The software manager lists the installed apps, uninstalls the ticked one and follows a removal. */
@RunWith(RobolectricTestRunner.class)
public class ManagerSoftwareTest {

    @Test
    public void listsInstalledAppsNewestFirstAndUninstallsTheTickedOne() {
        // Both install times are taken from this one value: Older is 100,000 ms before it and
        // Newer 1,000 ms before it, so Newer is the later install and must head the list.
        long now = System.currentTimeMillis();
        // Set before the activity is built, so it is already in place when the screen starts.
        Apps.usageAccess(true);
        Apps.install("com.test.older", "Older", now - 100_000, null);
        Apps.install("com.test.newer", "Newer", now - 1_000, null);
        ManagerSoftwareActivity activity = Robolectric.buildActivity(ManagerSoftwareActivity.class).setup().get();
        Apps.settle(1000);

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Measuring and laying out the RecyclerView at 1080x1920 makes it bind rows; without a
        // layout pass findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("(2)", ((TextView) activity.findViewById(R.id.tv_number)).getText().toString());
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertEquals("Newer", ((TextView) first.itemView.findViewById(R.id.tv_content)).getText().toString());

        // With newest-first order, position 1 is Older, so the delete prompt must name
        // com.test.older.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        activity.findViewById(R.id.btn_action).performClick();
        Intent prompt = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, prompt.getAction());
        assertEquals(Uri.parse("package:com.test.older"), prompt.getData());

        // The package leaves the package manager before the broadcast is sent, so anything that
        // queries installed apps on receipt finds only com.test.newer.
        shadowOf(Apps.context().getPackageManager()).deletePackage("com.test.older");
        Apps.context().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.test.older")));
        Apps.settle(100);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("(1)", ((TextView) activity.findViewById(R.id.tv_number)).getText().toString());
    }
}
