package com.lanriza.kit.base;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.lanriza.kit.R;
import com.lanriza.kit.bean.AccountConfig;
import com.lanriza.kit.bean.item.UpdateInfo;
import com.lanriza.kit.platform.IFlavors;
import com.z048.common.language.AppLanguageUtils;
import com.z048.common.language.LangInfo;
import com.z048.common.ui_block.BlockDetectByPrinter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base of the app's Application. It creates the flavor F named by the subclass's type argument,
 * tracks the living activities (getLifecycleCallbacks()) and hears every activity's lifecycle
 * through the ActivityLifecycleCallbacks methods, which subclasses override.
 *
 * @param <F> the build flavor
 */
public abstract class BaseApplication<F extends IFlavors> extends Application implements Application.ActivityLifecycleCallbacks {
    private static BaseApplication sInstance;
    /**
     * Main-thread stacks of messages that ran longer than getTimeBlock() ms (debuggable builds).
     */
    private final List<String> mUiBlockList = new CopyOnWriteArrayList<>();
    private final long mTimeBlock = 500;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private F mFlavors;
    /**
     * Created by initUserActivityLifecycleCallbacks().
     */
    protected UserActivityLifecycleCallbacks mLifecycleCallbacks;
    /**
     * The last update information the server sent; null before.
     */
    protected UpdateInfo updateInfo;

    public static BaseApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        mFlavors = createFlavors();
        initUserActivityLifecycleCallbacks();
        registerActivityLifecycleCallbacks(mLifecycleCallbacks);
        registerActivityLifecycleCallbacks(this);
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            BlockDetectByPrinter.start(mTimeBlock, mUiBlockList::add);
        }
    }

    @SuppressWarnings("unchecked")
    private F createFlavors() {
        Class<? extends IFlavors> flavorsClass = GenericTypes.find(getClass(), IFlavors.class);
        if (flavorsClass == null) {
            throw new IllegalStateException(getClass().getName() + " does not name its flavors class");
        }
        try {
            return (F) flavorsClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + flavorsClass.getName(), e);
        }
    }

    /**
     * Creates mLifecycleCallbacks; subclasses may set their own subclass.
     */
    protected void initUserActivityLifecycleCallbacks() {
        mLifecycleCallbacks = new UserActivityLifecycleCallbacks(this);
    }

    public F getFlavors() {
        return mFlavors;
    }

    public UserActivityLifecycleCallbacks getLifecycleCallbacks() {
        return mLifecycleCallbacks;
    }

    public PackageManager getPm() {
        return getPackageManager();
    }

    /**
     * Runs r on the main thread after delayMillis.
     */
    public void postDelay(Runnable r, long delayMillis) {
        mHandler.postDelayed(r, delayMillis);
    }

    public UpdateInfo getUpdateInfo() {
        return updateInfo;
    }

    public List<String> getUiBlockList() {
        return mUiBlockList;
    }

    public void clearUiBlockList() {
        mUiBlockList.clear();
    }

    /**
     * Threshold in ms above which a main-thread message is logged in getUiBlockList().
     */
    public long getTimeBlock() {
        return mTimeBlock;
    }

    /**
     * Finishes every living activity.
     */
    public void exitApplication() {
        for (Activity activity : new ArrayList<>(mLifecycleCallbacks.getActivityList())) {
            activity.finish();
        }
    }

    /**
     * Starts the app again from its launcher screen in a new task, dropping the current screens
     * (e.g. after the language changed).
     */
    public void restartApp() {
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    /**
     * The app language: the one picked in the language screen, else the supported language of the
     * system locale (same locale, then same language), else the first supported one; null when no
     * languages are set up.
     */
    public LangInfo getCurrentLocale() {
        LangInfo info = AppLanguageUtils.getLangInfo(PreferenceManager.getDefaultSharedPreferences(this)
                .getString(getString(R.string.app_language_pref_key), null));
        if (info != null) {
            return info;
        }
        List<LangInfo> list = AppLanguageUtils.getSupportLanguageList();
        Locale system = Resources.getSystem().getConfiguration().locale;
        for (LangInfo langInfo : list) {
            if (system.equals(langInfo.getLocale())) {
                return langInfo;
            }
        }
        for (LangInfo langInfo : list) {
            if (langInfo.getLocale() != null && system.getLanguage().equals(langInfo.getLocale().getLanguage())) {
                return langInfo;
            }
        }
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * True to lock every screen to portrait.
     */
    public abstract boolean isScreenForcePortrait();

    /**
     * Called when the server rejects the account's token.
     */
    public abstract void onTokenInvalid();

    /**
     * Asks the server for update information; observer gets it (null on failure) while
     * lifecycleOwner is active.
     */
    public abstract void requestAppUpdate(LifecycleOwner lifecycleOwner, Observer<UpdateInfo> observer);

    /**
     * Asks for all-files access and then opens the activity whose class name is className.
     */
    public abstract void requestManageExternalPermissions(Activity activity, String className);

    public abstract AccountConfig getAccountConfig();

    /**
     * A new push token from the platform's messaging service.
     */
    public abstract void onPlatformPushToken(String token);

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
}
