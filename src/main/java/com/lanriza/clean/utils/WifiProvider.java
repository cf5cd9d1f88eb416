/*
 * Wraps the system Wi-Fi and connectivity services behind one process-wide instance. The instance
 * reports the network type and current SSID, reads encryption from scan capability strings, and
 * saves and joins networks. Scan and state events reach callers through one receiver class that
 * dispatches by intent action to two listener lists. scanWifi registers the scan receiver and
 * starts a 30-second periodic scan, and startWifiStateChanged registers the state receiver.
 * Listeners can be added at any time, but each stop method also clears its listener list, so
 * listeners must be added again after a stop.
 */
package com.lanriza.clean.utils;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class WifiProvider {
    /**
     * Return codes of getNetworkType; NETWORK_NONE also covers an unavailable active network.
     */
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_MOBILE = 1;
    public static final int NETWORK_WIFI = 2;

    WifiManager wifiManager;
    ConnectivityManager ctm;
    Context context;
    /**
     * Single-threaded scheduler that runs the periodic startScan task, so two scan requests from
     * this class never run at the same time.
     */
    ScheduledExecutorService scheduledExecutorService;
    /**
     * Handle of the periodic scan task; null means no scan is scheduled, and scanWifi relies on
     * this to avoid scheduling a second task.
     */
    ScheduledFuture scheduledFuture;

    /**
     * Registered scan receiver, or null when none is registered; the null check makes registration
     * idempotent and lets stopScanWifi skip unregistering.
     */
    WifiReceiver wifiScanReceiver;
    List<OnWifiScanResultsListener> onWifiScanResultsListenerList;
    List<OnWifiStateChangedListener> onWifiStateChangedListenerList;
    /**
     * Registered state receiver, or null when none is registered; it is a separate instance from
     * the scan receiver so each can be unregistered on its own.
     */
    WifiReceiver wifiStateReceiver;

    final int mMaxPoolSize = 1;

    public interface OnWifiStateChangedListener {
        void onWifiEnabled();

        void onWifiDisabled();

        void onWifiDisconnect();

        void onWifiConnect();
    }

    public interface OnWifiScanResultsListener {
        void onScanWifiResults(List<ScanResult> scanResultList);
    }

    /**
     * Reads the running Application through ActivityThread.currentApplication, so no Context has
     * to be passed in; any reflection failure is printed and yields null.
     */
    public static Application getApplicationByReflection() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Object thread = activityThread.getMethod("currentApplication").invoke(null, (Object[]) null);
            return (Application) thread;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The context comes from the reflective lookup, and the next two lines call getSystemService
     * on it, so the lookup must return an Application.
     */
    public WifiProvider() {
        onWifiScanResultsListenerList = new ArrayList<>();
        onWifiStateChangedListenerList = new ArrayList<>();
        context = getApplicationByReflection();
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        ctm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        scheduledExecutorService = Executors.newScheduledThreadPool(mMaxPoolSize);
    }

    /**
     * Holder idiom: DEFAULT_MANAGER is built only when get() first touches this class, and class
     * initialisation makes that construction happen once.
     */
    private static class SingletonHolder {
        private static final WifiProvider DEFAULT_MANAGER = new WifiProvider();
    }

    public static WifiProvider get() {
        return SingletonHolder.DEFAULT_MANAGER;
    }


    public boolean checkWifiIsEnable() {
        return wifiManager != null && wifiManager.isWifiEnabled();
    }

    /**
     * 网络状态类型
     *
     * @see #NETWORK_NONE 无网络
     * @see #NETWORK_MOBILE 移动网络
     * @see #NETWORK_WIFI wifi网络
     */
    public int getNetworkType() {
        // Trace: with no active network, NONE. If Wi-Fi is enabled and the Wi-Fi entry is
        // CONNECTED or CONNECTING, WIFI. Otherwise, a CONNECTED or CONNECTING mobile entry gives
        // MOBILE. For example, Wi-Fi enabled but disconnected with mobile connected returns
        // MOBILE.
        if (ctm == null) return NETWORK_NONE;
        NetworkInfo activeNetInfo = ctm.getActiveNetworkInfo();
        if (activeNetInfo == null || !activeNetInfo.isAvailable()) return NETWORK_NONE;
        NetworkInfo nWiFiInfo = ctm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (checkWifiIsEnable()) {
            if (nWiFiInfo != null) {
                NetworkInfo.State state = nWiFiInfo.getState();
                if (state != null) {
                    if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) {
                        return NETWORK_WIFI;
                    } else {
                        NetworkInfo.State state2 = NetworkInfo.State.DISCONNECTED;
                    }
                }
            }
        }
        NetworkInfo nTelInfo = ctm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (nTelInfo != null) {
            NetworkInfo.State state = nTelInfo.getState();
            if (state != null && (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING))
                return NETWORK_MOBILE;
        }
        return NETWORK_NONE;
    }

    public WifiInfo getCurrentWifiInfo() {
        return wifiManager.getConnectionInfo();
    }

    public String getCurrentSSID() {
        // Returns null when Wi-Fi is off or when the connection info has no BSSID; otherwise the
        // SSID is returned with its surrounding double quotes stripped.
        if (!checkWifiIsEnable()) return null;
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        String wifiSSID = null;
        if (TextUtils.isEmpty(wifiInfo.getBSSID()))
            return null;
        if (!TextUtils.isEmpty(wifiInfo.getSSID())) {
            wifiSSID = wifiInfo.getSSID().replace("\"", "");
        }
        return wifiSSID;
    }

    /**
     * Matching ignores case, and WPA wins when both markers appear: "[WPA2-PSK-CCMP][ESS]" gives
     * "WPA", a string with only WEP gives "WEP", and one with neither gives null.
     */
    public static String getWifiEncrypt(String capabilities) {
        String tempVal = capabilities.toUpperCase();
        if (tempVal.contains("WPA") || tempVal.contains("WEP")) {
            return tempVal.contains("WPA") ? "WPA" : "WEP";
        }
        return null;
    }

    public static boolean isWifiEncrypt(String capabilities) {
        String tempVal = capabilities.toUpperCase();
        return tempVal.contains("WPA") || tempVal.contains("WEP");
    }

    /**
     * Reports whether the network location provider is enabled; a missing LocationManager yields
     * false.
     */
    public static boolean isOpenGps(Context context) {
        boolean gpsIsEnable = false;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            gpsIsEnable = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        }
        return gpsIsEnable;
    }

    /**
     * Both Wi-Fi on/off changes and connection changes go to the same receiver, whose onReceive
     * tells them apart by action.
     */
    void registerWifiStateReceiver() {
        if (wifiStateReceiver == null) {
            wifiStateReceiver = new WifiReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            context.registerReceiver(wifiStateReceiver, filter);
        }
    }

    void registerWifiScanReceiver() {
        if (wifiScanReceiver == null) {
            wifiScanReceiver = new WifiReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
            context.registerReceiver(wifiScanReceiver, filter);
        }
    }

    public void startWifiStateChanged() {
        registerWifiStateReceiver();
    }

    public void scanWifi() {
        registerWifiScanReceiver();
        // The first call schedules a task that runs at once and then every 30 seconds; later calls
        // only ensure the receiver is registered. Each run requests a scan only while Wi-Fi is
        // enabled.
        if (scheduledFuture == null)
            scheduledFuture = scheduledExecutorService.scheduleAtFixedRate(() -> {
                if (checkWifiIsEnable()) {
                    wifiManager.startScan();
                }
            }, 0, 30, TimeUnit.SECONDS);
    }

    /**
     * The periodic task is cancelled only inside the receiver branch, so it stops only when a scan
     * receiver was registered.
     */
    public void stopScanWifi() {
        onWifiScanResultsListenerList.clear();
        if (wifiScanReceiver != null) {
            context.unregisterReceiver(wifiScanReceiver);
            wifiScanReceiver = null;
            if (scheduledFuture != null) {
                scheduledFuture.cancel(true);
                scheduledFuture = null;
            }
        }
    }

    public void stopStateChanged() {
        onWifiStateChangedListenerList.clear();
        if (wifiStateReceiver != null) {
            context.unregisterReceiver(wifiStateReceiver);
            wifiStateReceiver = null;
        }
    }


    /**
     * Disables the current network first. Building the config also removes any saved network with
     * the same SSID, so the new entry replaces it. enableNetwork with true then switches to the
     * new entry and disables the others.
     */
    public void connectWifiPws(String mWifiSSID, String mWifiPwd) {
        wifiManager.disableNetwork(wifiManager.getConnectionInfo().getNetworkId());
        int wcgID = wifiManager.addNetwork(getWifiConfig(mWifiSSID, mWifiPwd, true));

        wifiManager.enableNetwork(wcgID, true);
    }

    public void connectWifiNoPws(String mWifiSSID) {
        wifiManager.disableNetwork(wifiManager.getConnectionInfo().getNetworkId());
        int wcgID = wifiManager.addNetwork(getWifiConfig(mWifiSSID, "", false));

        wifiManager.enableNetwork(wcgID, true);
    }

    private WifiConfiguration getWifiConfig(String mWifiSSID, String mPwd, boolean havePass) {
        WifiConfiguration wc = new WifiConfiguration();
        wc.allowedAuthAlgorithms.clear();
        wc.allowedGroupCiphers.clear();
        wc.allowedKeyManagement.clear();
        wc.allowedPairwiseCiphers.clear();
        wc.allowedProtocols.clear();
        // WifiManager expects the SSID and key as quoted strings, for example Home becomes "Home"
        // with the quotes included.
        wc.SSID = "\"" + mWifiSSID + "\"";

        WifiConfiguration tempConfig = isExist(mWifiSSID);
        if (tempConfig != null) {
            wifiManager.removeNetwork(tempConfig.networkId);
        }

        // The secured profile is WPA-PSK and allows both TKIP and CCMP for group and pairwise
        // ciphers, so it can match either cipher setting; the open profile sets key management to
        // NONE only.
        if (havePass) {
            wc.preSharedKey = "\"" + mPwd + "\"";
            wc.hiddenSSID = true;
            wc.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            wc.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            wc.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            wc.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
            wc.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            wc.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
            wc.status = WifiConfiguration.Status.ENABLED;
        } else {
            wc.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        }

        return wc;
    }

    /**
     * Returns the first saved configuration whose SSID equals the quoted form of the argument, or
     * null when none matches or the saved list is unavailable.
     */
    private WifiConfiguration isExist(String SSID) {
        List<WifiConfiguration> existingConfigs = wifiManager.getConfiguredNetworks();
        if (existingConfigs == null) return null;
        for (WifiConfiguration existingConfig : existingConfigs) {
            if (existingConfig.SSID.equals("\"" + SSID + "\"")) {
                return existingConfig;
            }
        }
        return null;
    }

    /**
     * The contains check keeps each listener (by equals) registered at most once, so it is
     * notified once per event.
     */
    public void addOnWifiStateChangedListenerList(OnWifiStateChangedListener l) {
        if (!onWifiStateChangedListenerList.contains(l))
            onWifiStateChangedListenerList.add(l);
    }

    public void removeOnWifiStateChangedListenerList(OnWifiStateChangedListener l) {
        if (onWifiStateChangedListenerList.contains(l))
            onWifiStateChangedListenerList.remove(l);
    }


    public void addOnWifiScanResultsListener(OnWifiScanResultsListener l) {
        if (!onWifiScanResultsListenerList.contains(l))
            onWifiScanResultsListenerList.add(l);
    }

    public void removeOnWifiScanResultsListener(OnWifiScanResultsListener l) {
        if (onWifiScanResultsListenerList.contains(l))
            onWifiScanResultsListenerList.remove(l);
    }

    public class WifiReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // An empty list replaces null scan results, so listeners never receive null.
            if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action)) {
                List<ScanResult> results = wifiManager.getScanResults();
                for (OnWifiScanResultsListener listener : onWifiScanResultsListenerList) {
                    listener.onScanWifiResults(results != null ? results : new ArrayList<>());
                }
            } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
                NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                // Only the final CONNECTED and DISCONNECTED states are forwarded; intermediate
                // states such as CONNECTING produce no callback.
                if (info.getState().equals(NetworkInfo.State.DISCONNECTED) || info.getState().equals(NetworkInfo.State.CONNECTED)) {
                    for (OnWifiStateChangedListener listener : onWifiStateChangedListenerList) {
                        if (info.getState().equals(NetworkInfo.State.DISCONNECTED)) {
                            listener.onWifiDisconnect();
                        } else {
                            listener.onWifiConnect();
                        }
                    }
                }
            } else if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
                // A missing extra yields 0, which is neither WIFI_STATE_DISABLED nor
                // WIFI_STATE_ENABLED, so it is ignored along with the transitional enabling and
                // disabling states.
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
                if (wifiState == WifiManager.WIFI_STATE_DISABLED || wifiState == WifiManager.WIFI_STATE_ENABLED) {
                    for (OnWifiStateChangedListener listener : onWifiStateChangedListenerList) {
                        if (wifiState == WifiManager.WIFI_STATE_DISABLED) {
                            listener.onWifiDisabled();
                        } else {
                            listener.onWifiEnabled();
                        }
                    }
                }
            }
        }
    }

}
