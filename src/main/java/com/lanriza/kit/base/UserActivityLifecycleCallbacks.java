package com.lanriza.kit.base;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.z048.common.protocol.ActivityState;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the application's living activities in start order (oldest first) and whether the app is
 * in front; locks each new activity to portrait when the application asks for it.
 * BaseApplication registers it before its own callbacks, so the list already holds an activity
 * when the application hears of its creation.
 */
public class UserActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks, ActivityState {
    protected final BaseApplication mApplication;
    private final List<Activity> mActivityList = new ArrayList<>();
    private int mStartedCount;

    public UserActivityLifecycleCallbacks(BaseApplication application) {
        mApplication = application;
    }

    @Override
    public int count() {
        return mActivityList.size();
    }

    /**
     * True while at least one activity is started.
     */
    @Override
    public boolean isFront() {
        return mStartedCount > 0;
    }

    /**
     * The newest living activity, null when there is none.
     */
    @Override
    public Activity current() {
        return mActivityList.isEmpty() ? null : mActivityList.get(mActivityList.size() - 1);
    }

    /**
     * The newest living activity of exactly that class, null when there is none.
     */
    @Override
    public Activity current(Class<? extends Activity> clazz) {
        for (int i = mActivityList.size() - 1; i >= 0; i--) {
            if (mActivityList.get(i).getClass() == clazz) {
                return mActivityList.get(i);
            }
        }
        return null;
    }

    @Override
    public List<Activity> getActivityList() {
        return mActivityList;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        mActivityList.add(activity);
        if (mApplication.isScreenForcePortrait()) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        mStartedCount++;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        mStartedCount--;
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        mActivityList.remove(activity);
    }
}
