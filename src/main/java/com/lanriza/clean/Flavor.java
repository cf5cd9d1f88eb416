/*
 * The build flavor. It maps each cleaner feature to its activity, applies the day/night mode and
 * sets up ads. It signs in and logs analytics through Firebase, checks Google Play services, and
 * supplies the server base URL and interval lengths. Its constructor builds a map from activity
 * class to FunctionType, which onActivitysDestory uses to count and log how often each feature
 * screen is used.
 */
package com.lanriza.clean;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lanriza.clean.ad.AdmobAds;
import com.lanriza.clean.ad.AdsMgr;
import com.lanriza.clean.app.AccumulateMgrs;
import com.lanriza.clean.firebase.FirebaseEvents;
import com.lanriza.clean.ui.FreeMemoryActivity;
import com.lanriza.clean.ui.OurGarbageCleanActivity;
import com.lanriza.clean.utils.ReviewFlowHelper;
import com.lanriza.kit.base.BaseApplication;
import com.z048.auth.FirebaseAuthMgr;
import com.z048.common.utils.Logger;
import com.z048.common.utils.MmkvUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class Flavor implements CleanFlavors {

    public Flavor() {
        init();
    }

    @Override
    public void init() {
        // Keyed by each FunctionType's t; if two constants share a t, the later one in declaration
        // order wins.
        eventFunctions = new HashMap<>();
        for (int i = 0; i < FunctionType.values().length; i++) {
            FunctionType type = FunctionType.values()[i];
            eventFunctions.put(type.t, type);
        }
    }

    //main
    @Override
    public Class<? extends Activity> mainActivityClass() {
        return MainActivity.class;
    }

    //清理
    @Override
    public Class<? extends Activity> cleanGarbageActivityClass() {
        return OurGarbageCleanActivity.class;
    }

    //手机加速
    @Override
    public Class<? extends Activity> accelerateActivityClass() {
        return FreeMemoryActivity.class;
    }

    //cpu降温
    @Override
    public Class<? extends Activity> cpuCoolingActivityClass() {
        // CPU cooling and safety both go to the main activity.
        return MainActivity.class;
    }


    //手机安全
    @Override
    public Class<? extends Activity> safetyActivityClass() {
        return MainActivity.class;
    }

    @Override
    public void makePlatformServicesAvailable(Activity activity) {

    }

    @Override
    public void configDayNight() {
        // The stored mode falls back to DN_AUTO when nothing has been saved.
        setDayNightAction(MmkvUtil.getInt(Constant.KEY_DN, Constant.DN_AUTO));
        Logger.e("getDefaultNightMode===" + AppCompatDelegate.getDefaultNightMode());
    }

    @Override
    public void setDayNightAction(int type) {
        if (type == Constant.DN_DAY) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else if (type == Constant.DN_NIGHT) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            // Auto mode reads the current hour in the default time zone, and hours 7 through 17
            // give day: 06:59 gives night, 17:59 gives day and 18:00 gives night. The recursive
            // call then takes one of the two fixed branches and stops.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH");
            Date date = new Date(System.currentTimeMillis());
            // Any failure while parsing is swallowed, and the current night mode stays unchanged.
            try {
                int ampm = Integer.parseInt(simpleDateFormat.format(date));
                if (ampm >= 7 && ampm < 18) {
                    setDayNightAction(Constant.DN_DAY);
                } else {
                    setDayNightAction(Constant.DN_NIGHT);
                }
            } catch (Throwable t) {
            }
        }
    }

    @Override
    public void configAds() {
        // The VIP check is passed as a lambda, so the ad code can ask for the account's current
        // VIP state each time it calls it, not a value fixed at setup.
        AdsMgr.get().initialize(true, new AdmobAds(() -> BaseApplication.getInstance().getAccountConfig().getAccount().isVip()));
    }

    HashMap<Class, FunctionType> eventFunctions;


    @Override
    public void onActivitysDestory(Activity activity) {
        // Matching uses the activity's exact class, so subclasses of a listed activity are not
        // counted.
        if (eventFunctions.containsKey(activity.getClass())) {
            FunctionType functionType = eventFunctions.get(activity.getClass());
            // ABOUT is left out of the accumulated counts but is still logged as an analytics
            // event.
            if(functionType != FunctionType.ABOUT){//关于我们没有必要累计
            AccumulateMgrs.get().insertFunction(functionType.index);
            }
            FirebaseEvents.insertFunction(functionType.key);
        }

    }

    @Override
    public void loginAccount() {
        // Signs in against whichever activity the lifecycle callbacks report as current.
        auth(BaseApplication.getInstance().getLifecycleCallbacks().current());
    }

    @Override
    public void logEvent(String eventName, Bundle bundle) {
        FirebaseAnalytics.getInstance(BaseApplication.getInstance()).logEvent(eventName, bundle);
    }

    @Override
    public void auth(Activity activity) {
        FirebaseAuthMgr.get().authFirebase(activity);
    }

    @Override
    public boolean isPlatformServicesAvailable(Activity activity) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(activity);
        // Any result other than these three, SUCCESS included, counts as available.
        return resultCode != ConnectionResult.SERVICE_MISSING
                && resultCode != ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED
                && resultCode != ConnectionResult.SERVICE_DISABLED;
    }

    @Override
    public void rateInMarket(Activity activity) {
        ReviewFlowHelper.reviewFlow(activity);
    }

    @Override
    public String getBaseUrl() {
        // Joins a fixed host with BuildConfig.SENCOND_METHOD and a trailing slash.
        return "https://app.backend.example" + BuildConfig.SENCOND_METHOD + "/";
    }

    @Override
    public long getKeepExcellentIntervalTimestamp() {
        // 1000 × 60 × 60 × 24 = 86,400,000 ms, which is one day; it fits in an int before widening
        // to long.
        return 1000 * 60 * 60 * 24;
    }

    @Override
    public long getScanFreeIntervalTimestamp() {
        // 1000 × 60 × 10 = 600,000 ms, which is ten minutes.
        return 1000 * 60 * 10;
    }

    @Override
    public boolean isConfigAutoClean() {
        return false;
    }

    @Override
    public boolean isNeedScanMemoryGarbageForGeneral() {
        return false;
    }
}
