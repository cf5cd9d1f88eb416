package com.lanriza.clean.filemgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanriza.clean.R;
import com.lanriza.clean.ui.StorageBrowseActivity;
import com.lanriza.clean.widget.FileSortView;
import com.lanriza.clean.widget.StorageBrowseView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/** J18: the storage browser. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StorageBrowseTest {

    static List<String> texts(RecyclerView list, int id) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return names;
    }

    @Test
    public void browseFoldersAndOpenFile() throws Exception {
        long now = System.currentTimeMillis();
        Media.write("zeta.txt", 10, now - 5000);
        Media.write("Alpha/b.txt", 300, now - 4000);
        Media.write("Alpha/a.jpg", 100, now - 1000);
        Media.write("Alpha/Inner/c.txt", 200, now - 3000);
        Media.write("Download/d.zip", 1, now);
        Media.write("Alpha/.hidden", 1, now);
        StorageBrowseActivity activity = Robolectric.buildActivity(StorageBrowseActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        RecyclerView path = activity.findViewById(R.id.path_list);
        Wait.until("the root", () -> list.getChildCount() > 0);
        Wait.run(500);
        Shot.save(activity, "browse-root");
        System.out.println("root " + texts(list, R.id.title) + " crumbs " + texts(path, R.id.tv)
                + " items " + ((TextView) activity.findViewById(R.id.items)).getText());
        list.getChildAt(texts(list, R.id.title).indexOf("Alpha")).performClick();
        Wait.until("Alpha", () -> texts(path, R.id.tv).size() == 3);
        Wait.run(500);
        Shot.save(activity, "browse-alpha");
        System.out.println("alpha " + texts(list, R.id.title) + " crumbs " + texts(path, R.id.tv)
                + " items " + ((TextView) activity.findViewById(R.id.items)).getText());
        activity.findViewById(R.id.sort_folder).performClick();
        Wait.run(500);
        StorageBrowseView view = activity.findViewById(R.id.view);
        FileSortView sortView = (FileSortView) view.getChildAt(view.getChildCount() - 1);
        ((RecyclerView) sortView.findViewById(R.id.list)).getChildAt(1).performClick();
        Wait.run(1500);
        System.out.println("alpha by size " + texts(list, R.id.title));
        list.getChildAt(texts(list, R.id.title).indexOf("a.jpg")).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        System.out.println("open " + chooser + " " + chooser.getParcelableExtra(Intent.EXTRA_INTENT));
        activity.onBackPressed();
        Wait.run(1500);
        System.out.println("back " + texts(list, R.id.title) + " crumbs " + texts(path, R.id.tv) + " finishing " + activity.isFinishing());
        activity.onBackPressed();
        System.out.println("finishing " + activity.isFinishing());
    }
}
