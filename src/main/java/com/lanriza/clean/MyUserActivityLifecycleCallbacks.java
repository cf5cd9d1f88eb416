package com.lanriza.clean;

import com.lanriza.clean.ui.me.LanguageActivity;
import com.lanriza.kit.base.UserActivityLifecycleCallbacks;

/**
 * The app's activity tracking. It also sets up the app's language list, which the application's
 * getCurrentLocale() and each screen's language choose from, before the first screen starts.
 */
public class MyUserActivityLifecycleCallbacks extends UserActivityLifecycleCallbacks {

    public MyUserActivityLifecycleCallbacks(CustomApplication application) {
        super(application);
        LanguageActivity.init(application);
    }
}
