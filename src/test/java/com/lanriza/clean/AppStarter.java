package com.lanriza.clean;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;



import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric the way the launcher does (or the activity named by
 * -Dactivity=...), lets it run for -Dseconds (default 3) and saves a PNG of its window in
 * target/screens. With -Dclick=some_id it then taps that view (e.g. btn_try on the first-start
 * panel), runs on and saves a second PNG. Not part of the default test run:
 * mvn -B test -Dtest=AppStarter [-Dactivity=com.lanriza.clean.ui.ToolboxActivity] [-Dclick=btn_try]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStarter {

    @Test
    public void start() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        String name = System.getProperty("activity", "");
        Intent intent;
        if (name.isEmpty()) {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            name = intent.getComponent().getClassName();
        } else {
            intent = new Intent().setClassName(context, name);
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        long seconds = Long.getLong("seconds", 3);
        ShadowLooper.idleMainLooper(seconds, java.util.concurrent.TimeUnit.SECONDS);
        save(activity, cls.getSimpleName());
        String click = System.getProperty("click", "");
        if (!click.isEmpty()) {
            int id = activity.getResources().getIdentifier(click, "id", activity.getPackageName());
            View view = activity.getWindow().getDecorView().findViewById(id);
            view.performClick();
            ShadowLooper.idleMainLooper(seconds, java.util.concurrent.TimeUnit.SECONDS);
            save(activity, cls.getSimpleName() + "-after-" + click);
        }
    }

    private static void save(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        int w = root.getWidth() > 0 ? root.getWidth() : 720;
        int h = root.getHeight() > 0 ? root.getHeight() : 1280;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("AppStarter: saved " + file.getAbsolutePath());
    }
}
