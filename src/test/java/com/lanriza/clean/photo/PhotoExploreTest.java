package com.lanriza.clean.photo;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.lanriza.clean.R;
import com.lanriza.clean.entity.image.IMediaGarbageResults;
import com.lanriza.clean.ui.PhotoGarbageCleanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoExploreTest {
    @Test
    public void explore() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Bitmap small = PhotoFiles.plain(120, 90, Color.BLUE);
        PhotoFiles.jpeg("DCIM/Camera/IMG_1.jpg", PhotoFiles.noise(400, 300, 1));
        PhotoFiles.png("Pictures/Screenshots/Screenshot_1.png", small);
        PhotoFiles.jpeg("Download/d.jpg", PhotoFiles.noise(300, 300, 2));
        PhotoFiles.video("Movies/clip.mp4", 4096);
        PhotoFiles.jpeg("Pictures/photo.dat", PhotoFiles.noise(300, 300, 3));
        PhotoFiles.jpeg("Android/data/com.example.app/files/a.jpg", PhotoFiles.noise(200, 200, 4));
        PhotoFiles.video("Android/data/com.example.app/files/v.mp4", 2048);
        PhotoGarbageCleanActivity activity = Robolectric.buildActivity(PhotoGarbageCleanActivity.class).setup().get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("dialog " + dialog + " showing " + (dialog != null && dialog.isShowing()));
        dialog.findViewById(R.id.quick).performClick();
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        for (int i = 0; i < 500 && !activity.getDatas(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        System.out.println("transitions " + activity.getTransitions());
        androidx.recyclerview.widget.RecyclerView rv = activity.findViewById(R.id.list); List<IMediaGarbageResults> list = ((com.lanriza.kit.base.RecyclerViewAdapter) rv.getAdapter()).getDatas();
        for (IMediaGarbageResults r : list) {
            System.out.println(activity.getString(r.getName()) + " " + r.getFilesSize() + " " + r.getFormatTotalLength());
        }
        System.out.println(((android.widget.TextView) activity.findViewById(R.id.tv_number)).getText());
    }
}
