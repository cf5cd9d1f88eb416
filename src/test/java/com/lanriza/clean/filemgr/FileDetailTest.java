package com.lanriza.clean.filemgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanriza.clean.R;
import com.lanriza.clean.entity.mediacollecter.FileType;
import com.lanriza.clean.ui.FileDetailActivity;
import com.lanriza.clean.widget.FileOperateView;
import com.lanriza.clean.widget.FileSortView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** J16: the category detail. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FileDetailTest {
    Media media;
    long now = System.currentTimeMillis();

    @Before
    public void setUp() throws Exception {
        media = Media.install();
        media.add("Documents/b.pdf", "application/pdf", 1000, now - 3_000_000);
        media.add("Documents/a.txt", "text/plain", 3000, now - 2_000_000);
        media.add("Download/C.doc", "application/msword", 2000, now - 1_000_000);
        media.add("DCIM/x.jpg", "image/jpeg", 500, now);
    }

    static FileDetailActivity open(FileType type) {
        return openController(type).get();
    }

    static ActivityController<FileDetailActivity> openController(FileType type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileDetailActivity.class).putExtra("type", type);
        ActivityController<FileDetailActivity> controller = Robolectric.buildActivity(FileDetailActivity.class, intent).setup();
        RecyclerView list = controller.get().findViewById(R.id.list);
        Wait.until("the file list", () -> list.getAdapter() != null);
        Wait.run(1000);
        return controller;
    }

    static List<String> names(FileDetailActivity activity) {
        RecyclerView list = activity.findViewById(R.id.list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return names;
    }

    static View operation(FileDetailActivity activity, int label) {
        RecyclerView ops = activity.findViewById(R.id.opreation).findViewById(R.id.list);
        for (int i = 0; i < ops.getChildCount(); i++) {
            TextView tv = ops.getChildAt(i).findViewById(R.id.tv);
            if (tv.getText().toString().equals(activity.getString(label))) return ops.getChildAt(i);
        }
        throw new AssertionError("no operation " + activity.getString(label));
    }

    @Test
    public void imagesByFolderToTimeline() throws Exception {
        media.add("DCIM/Camera/c1.jpg", "image/jpeg", 4000, now - 2 * 86_400_000L);
        media.add("DCIM/Camera/c2.jpg", "image/jpeg", 4000, now - 86_400_000L);
        media.add("Pictures/Screenshots/s1.png", "image/png", 700, now);
        ActivityController<FileDetailActivity> dc = openController(FileType.IMAGE);
        FileDetailActivity activity = dc.get();
        Shot.save(activity, "detail-img");
        RecyclerView list = activity.findViewById(R.id.list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            System.out.println("folder " + ((TextView) row.findViewById(R.id.title)).getText() + " | " + ((TextView) row.findViewById(R.id.length)).getText());
        }
        list.getChildAt(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        dc.pause().stop();
        System.out.println("timeline " + started + " " + com.lanriza.clean.app.Constant.constantIImageDivider);
        org.robolectric.android.controller.ActivityController<com.lanriza.clean.ui.ImageTimelineActvity> tc =
                Robolectric.buildActivity(com.lanriza.clean.ui.ImageTimelineActvity.class, started).setup();
        Wait.run(1500);
        com.lanriza.clean.ui.ImageTimelineActvity timeline = tc.get();
        Shot.save(timeline, "timeline");
        timeline.findViewById(R.id.check).performClick();
        Wait.run(1500);
        Shot.save(timeline, "timeline-all");
        RecyclerView ops = timeline.findViewById(R.id.opreation).findViewById(R.id.list);
        ops.getChildAt(3).performClick();
        Wait.run(1000);
        timeline.findViewById(R.id.opreation).findViewById(R.id.ok).performClick();
        Wait.until("deleted", () -> !new File(Media.root(), "DCIM/Camera/c1.jpg").exists());
        Wait.run(4000);
        Shot.save(timeline, "timeline-deleted");
        tc.pause().stop().destroy();
        dc.restart().start().resume();
        Wait.run(500);
        Shot.save(activity, "detail-img-after");
        System.out.println("folders after " + list.getAdapter().getItemCount());
    }

    @Test
    public void documentsSortSelectShareDetailDelete() {
        FileDetailActivity activity = open(FileType.DOCUMENT);
        Shot.save(activity, "detail-doc");
        System.out.println("names " + names(activity));
        System.out.println("number " + ((TextView) activity.findViewById(R.id.tv_number)).getText() + " size " + ((TextView) activity.findViewById(R.id.tv_size)).getText());

        activity.findViewById(R.id.sort).performClick();
        Wait.run(1000);
        ViewGroup parent = activity.findViewById(R.id.parent);
        FileSortView sortView = (FileSortView) parent.getChildAt(parent.getChildCount() - 1);
        Shot.save(activity, "detail-sort");
        RecyclerView sorts = sortView.findViewById(R.id.list);
        System.out.println("sort options " + sorts.getChildCount());
        sorts.getChildAt(1).performClick();
        Wait.run(2000);
        System.out.println("names by size " + names(activity));

        activity.findViewById(R.id.check).performClick();
        Wait.run(1500);
        Shot.save(activity, "detail-all");
        operation(activity, R.string.share).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        System.out.println("share " + started + " inner " + started.getParcelableExtra(Intent.EXTRA_INTENT));
        operation(activity, R.string.detail).performClick();
        Wait.run(500);
        System.out.println("dialog " + ShadowDialog.getLatestDialog());
        if (ShadowDialog.getLatestDialog() != null) {
            Shot.save(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "detail-dialog");
            ShadowDialog.getLatestDialog().dismiss();
        }
        operation(activity, R.string.delete).performClick();
        Wait.run(1000);
        Shot.save(activity, "detail-delete");
        activity.findViewById(R.id.opreation).findViewById(R.id.ok).performClick();
        Wait.until("deleted", () -> !new File(Media.root(), "Documents/a.txt").exists());
        Wait.run(3000);
        Shot.save(activity, "detail-deleted");
        System.out.println("after delete " + names(activity));
    }
}
