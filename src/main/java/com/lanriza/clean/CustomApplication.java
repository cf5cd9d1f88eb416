/*
 * The application class. On create it opens the database, creates Config, runs ad setup and
 * Config.init off the main thread, and applies the day/night mode. Its activity lifecycle hooks
 * pass create, resume and pause to the ad manager for activities that use ads. On the first
 * created activity they record whether the app began from MainActivity and start sign-in. Each
 * destroyed activity goes to the flavor for usage counting. It also serves app-update info through
 * the event bus and caches the last reply.
 */
package com.lanriza.clean;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lanriza.clean.ad.AdsMgr;
import com.lanriza.clean.dao.DaoMaster;
import com.lanriza.clean.dao.DaoSession;
import com.lanriza.clean.db.MySQLiteOpenHelper;
import com.lanriza.clean.net.HttpMethods;
import com.lanriza.clean.ui.AllFilesAccessActivity;
import com.lanriza.kit.auth.AnalyticsHelper;
import com.lanriza.kit.base.BaseActivity;
import com.lanriza.kit.base.BaseApplication;
import com.lanriza.kit.bean.AccountConfig;
import com.lanriza.kit.bean.item.UpdateInfo;
import com.lanriza.kit.net.ZSubscriber;
import com.z048.common.utils.Logger;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class CustomApplication extends BaseApplication<Flavor> {
    private static CustomApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.debugMode = false;
        instance = this;

        // A failing database setup is printed and skipped, so startup goes on; getDaoSession then
        // returns null.
        try {
            setupDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Config.get();
        // Ad setup and Config.init run on an IO thread and their result is dropped; main-thread
        // code can run before they finish and still see the Config fields unset.
        Observable.just(this).map(application -> {
            getFlavors().configAds();
            Config.get().init(getApplicationContext());
            return true;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((s) -> {

        });
        AnalyticsHelper.canInsertEvents = true;
        // Runs synchronously on the main thread, so the stored or time-based night mode is set
        // before any activity is created.
        getFlavors().configDayNight();
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Runs until the first create that sees a non-empty activity list, then never again: the
        // jump type becomes 0 when the first listed activity is MainActivity and 1 otherwise, and
        // sign-in starts once.
        if (mActivityJumpType < 0 && !(getLifecycleCallbacks().getActivityList().isEmpty())) {
            mActivityJumpType = getLifecycleCallbacks().getActivityList().get(0) instanceof MainActivity ? 0 : 1;
            getFlavors().auth(activity);
        }
        // Only BaseActivity instances that report ad use go to the ad manager; the same check
        // guards resume and pause.
        if (activity instanceof BaseActivity && ((BaseActivity) activity).isHasUsedAdvertising()) {
            AdsMgr.get().onCreate(activity);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Destroyed activities go to the flavor, which counts and logs feature use.
        BaseApplication.getInstance().getFlavors().onActivitysDestory(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity instanceof BaseActivity && ((BaseActivity) activity).isHasUsedAdvertising()) {
            AdsMgr.get().onResume(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (activity instanceof BaseActivity && ((BaseActivity) activity).isHasUsedAdvertising()) {
            AdsMgr.get().onPause(activity);
        }
    }

    @Override
    public boolean isScreenForcePortrait() {
        return BuildConfig.screenForcePortrait;
    }

    /**
     * -1 means not yet decided; onActivityCreated sets 0 or 1.
     */
    private int mActivityJumpType = -1;

    public boolean isExternalJump() {
        return mActivityJumpType == 1;
    }

    @Override
    public void onTokenInvalid() {

    }

    private DaoSession mDaoSession;

    private void setupDatabase() {
        MySQLiteOpenHelper helper = new MySQLiteOpenHelper(this, "clean_smart.db", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        mDaoSession = daoMaster.newSession();
    }

    public static CustomApplication getInstance() {
        return instance;
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    @Override
    public void requestAppUpdate(LifecycleOwner lifecycleOwner, Observer<UpdateInfo> observer) {
        // The observer is registered first and the cached reply is reposted next, so the caller
        // can get the earlier result at once and the fresh one when the request returns.
        LiveEventBus.get(Constant.KEK_APK_VERSION_INFO, UpdateInfo.class).observe(lifecycleOwner, observer);
        if (updateInfo != null) {
            LiveEventBus.get(Constant.KEK_APK_VERSION_INFO).post(updateInfo);
        }
        HttpMethods.getInstance().requestApkInfo(new ZSubscriber<UpdateInfo>() {
            @Override
            public void accept(UpdateInfo appInfo) throws Throwable {
                updateInfo = appInfo;
                LiveEventBus.get(Constant.KEK_APK_VERSION_INFO).post(appInfo);
            }

            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
                // Failures post null, so observers must handle a null UpdateInfo.
                LiveEventBus.get(Constant.KEK_APK_VERSION_INFO).post(null);
            }
        });
    }

    @Override
    public void requestManageExternalPermissions(Activity activity, String packageName) {
        AllFilesAccessActivity.start(activity, packageName);
    }

    @Override
    public AccountConfig getAccountConfig() {
        return Config.get();
    }


    @Override
    public void onPlatformPushToken(String token) {
        // Tokens that arrive before login are not sent to the server.
        if (BaseApplication.getInstance().getAccountConfig().getAccount().isLogin()) {
            HttpMethods.getInstance().submitFirebaseToken(token, new ZSubscriber<String>() {
                @Override
                public void accept(String s) throws Throwable {
                    Logger.d("postToken result>>" + s);
                }
            });
        }
    }

    @Override
    protected void initUserActivityLifecycleCallbacks() {
        mLifecycleCallbacks = new MyUserActivityLifecycleCallbacks(this);
    }

    private void initNetwork() {

    }

}
