package com.lanriza.clean.filemgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanriza.clean.R;
import com.lanriza.clean.app.LockBoxHelper;
import com.lanriza.clean.ui.LockboxActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** J29: the lock box. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LockboxTest {


    static RecyclerView pad(LockboxActivity activity) {
        View fragmentRoot = activity.getSupportFragmentManager().getFragments().get(0).getView();
        return fragmentRoot.findViewById(R.id.list);
    }

    static void press(LockboxActivity activity, String keys) {
        RecyclerView pad = pad(activity);
        for (char c : keys.toCharArray()) {
            int index = c == '<' ? 11 : c == '0' ? 10 : c - '1';
            pad.getChildAt(index).performClick();
            Wait.run(400);
        }
    }

    @Test
    public void explore() throws Exception {
        LockBoxHelper.parentDirPath = null;
        File photo = Media.write("DCIM/Camera/p.jpg", 1234, System.currentTimeMillis());
        LockBoxHelper.moveTo(photo);
        LockboxActivity activity = Robolectric.buildActivity(LockboxActivity.class).setup().get();
        Wait.run(1000);
        Shot.save(activity, "lock-start");
        View frag = activity.getSupportFragmentManager().getFragments().get(0).getView();
        TextView title = frag.findViewById(R.id.textView15);
        System.out.println("title " + title.getText() + " fragments " + activity.getSupportFragmentManager().getFragments());
        press(activity, "1234");
        Shot.save(activity, "lock-4");
        frag.findViewById(R.id.next).performClick();
        press(activity, "1235");
        System.out.println("mismatch title " + title.getText());
        press(activity, "<");
        System.out.println("after delete title " + title.getText());
        press(activity, "4");
        System.out.println("next enabled " + frag.findViewById(R.id.next).isEnabled());
        frag.findViewById(R.id.next).performClick();
        Wait.run(1000);
        System.out.println("pd " + LockBoxHelper.existPassd() + " fragments " + activity.getSupportFragmentManager().getFragments());
        Shot.save(activity, "lock-list");
        RecyclerView list = activity.findViewById(R.id.list);
        System.out.println("list " + list.getChildCount());
    }
}
