/*
 * Extends the shared platform flavor contract with what the cleaner needs from each build: the
 * activity that serves each feature, day/night control, two interval lengths and some feature
 * switches.
 */
package com.lanriza.clean;

import android.app.Activity;

import com.lanriza.kit.platform.IFlavors;

public interface CleanFlavors extends IFlavors {
    Class<? extends Activity> mainActivityClass();
    Class<? extends Activity> cleanGarbageActivityClass();
    Class<? extends Activity> cpuCoolingActivityClass();
    Class<? extends Activity> safetyActivityClass();
    Class<? extends Activity> accelerateActivityClass();
    void configDayNight();
    void setDayNightAction(int type);
    long getKeepExcellentIntervalTimestamp();
    long getScanFreeIntervalTimestamp();

    boolean isConfigAutoClean();

    boolean isNeedScanMemoryGarbageForGeneral();

    /**
     * Update support is the only member with a default (true), and Flavor does not override it.
     */
    default boolean isSupportUpdate(){
        return true;
    }
}
