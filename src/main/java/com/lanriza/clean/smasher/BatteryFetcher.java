/*
 * Turns system battery-changed broadcasts into BatteryInfo objects and fans them out to registered
 * callbacks. One shared instance owns a single receiver. init adds a callback and registers the
 * receiver; release removes a callback and unregisters the receiver once the list is empty. The
 * battery capacity is read once at construction through reflection and reused for every update.
 */
package com.lanriza.clean.smasher;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.lanriza.clean.R;
import com.lanriza.clean.entity.BatteryInfo;
import com.z048.common.utils.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 电池信息借口分装
 */
public class BatteryFetcher {
    /**
     * Plain list with no locking, shared by the broadcast loop and the add and remove methods.
     */
    List<BatteryInfoCallback> callbacks = new ArrayList<>();
    public BroadcastReceiver batteryInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Skips building a reading when nobody is listening.
            if (callbacks.isEmpty()) {
                return;
            }
            // Temperature arrives in tenths of a degree and is integer-divided, so 325 becomes
            // "32". Voltage arrives in millivolts and is shown in volts with one decimal, so 4120
            // becomes "4.1". Status and health constants start at 1, so each value minus 1 indexes
            // its string array; the unknown defaults select index 0.
            BatteryInfo mTempBattery = new BatteryInfo();
            //温度
            mTempBattery.temperature = "" + intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10;
            //电池电压
            mTempBattery.voltage = new DecimalFormat("#0.0").format((intent.getIntExtra(
                    BatteryManager.EXTRA_VOLTAGE, 0) / 1000f));
            // 电池技术
            mTempBattery.technology = intent.getExtras().getString(BatteryManager.EXTRA_TECHNOLOGY);
            //电池状态
            mTempBattery.status = mCurrentApplication.getResources().getStringArray(R.array
                    .battery_status)[intent.getIntExtra(BatteryManager.EXTRA_STATUS,
                    BatteryManager.BATTERY_STATUS_UNKNOWN) - 1];

            //电池健康
            mTempBattery.health = mCurrentApplication.getResources().getStringArray(R.array
                    .battery_health)[intent.getIntExtra(BatteryManager.EXTRA_HEALTH,
                    BatteryManager.BATTERY_HEALTH_UNKNOWN) - 1];

            //充电类型
            if (intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_STATUS_UNKNOWN) > 0) {
                // Plugged value 1 selects the first entry of battery_plugged, 2 the second, and so
                // on; any positive value also marks the battery as charging.
                mTempBattery.plugged = mCurrentApplication.getResources().getStringArray(R.array
                        .battery_plugged)[intent.getIntExtra(BatteryManager.EXTRA_PLUGGED,
                        BatteryManager.BATTERY_STATUS_UNKNOWN) - 1];
                mTempBattery.isCharing = true;
            }
            //电池电量
            mTempBattery.level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);

            // Estimated remaining charge is capacity / 100 * level, truncated. For example,
            // capacity 3000 at level 45 gives 30.0 * 45 = 1350. If reading the capacity failed,
            // both this and scale are 0.
            mTempBattery.trace = (int) (mBatteryCapacity / 100 * intent.getIntExtra("level", 0));
            mTempBattery.scale = (int) mBatteryCapacity;

            // Every callback receives the same BatteryInfo instance.
            for (BatteryInfoCallback callback : callbacks) {
                callback.callback(mTempBattery);
            }
        }
    };

    private static class SingletonHolder {
        private final static BatteryFetcher DEFAULT_MANAGER = new BatteryFetcher();
    }

    public static BatteryFetcher get() {
        return SingletonHolder.DEFAULT_MANAGER;
    }

    /**
     * ACTION_BATTERY_CHANGED is sticky, so registering delivers the last battery intent at once
     * and callbacks get a reading immediately.
     */
    public void register() {
        mCurrentApplication.registerReceiver(batteryInfoReceiver, new IntentFilter(Intent
                .ACTION_BATTERY_CHANGED));
    }

    /**
     * Unregistering a receiver that is not registered throws; that exception is printed and
     * ignored here.
     */
    public void unRegister() {
        try {
            mCurrentApplication.unregisterReceiver(batteryInfoReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Duplicates are allowed, and a callback added twice is called twice per update.
     */
    public void addCallback(BatteryInfoCallback callback) {
        if (callbacks != null) {
            callbacks.add(callback);
        }
    }

    /**
     * Removes only one occurrence of a callback that was added more than once.
     */
    public void removeCallback(BatteryInfoCallback callback) {
        if (callbacks != null && callbacks.contains(callback)) {
            callbacks.remove(callback);
        }
    }

    /**
     * The callback is added before registering so the sticky broadcast delivered on registration
     * reaches it.
     */
    public void init(BatteryInfoCallback callback) {
        addCallback(callback);

        register();
    }

    /**
     * 解绑receiver
     */
    public void release(BatteryInfoCallback callback) {
        // Unregisters the shared receiver only once no callbacks remain in the list.
        removeCallback(callback);
        if (callbacks.isEmpty()) {
            unRegister();
        }
    }

    /**
     * Field initialisers run in declaration order, and getBatteryCapacity needs this field, so it
     * must stay above mBatteryCapacity.
     */
    Application mCurrentApplication = Utils.getApplicationByReflection();
    double mBatteryCapacity = getBatteryCapacity();

    /**
     * Reads the capacity from the hidden PowerProfile class by reflection; any failure is printed
     * and 0.0 is returned.
     */
    double getBatteryCapacity() {
        double power = 0.0;
        try {
            Object mPowerProfile_ = Class
                    .forName("com.android.internal.os.PowerProfile")
                    .getConstructor(Context.class).newInstance(mCurrentApplication);
            power = (Double) Class
                    .forName("com.android.internal.os.PowerProfile")
                    .getMethod("getBatteryCapacity")
                    .invoke(mPowerProfile_);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return power;
    }
}
