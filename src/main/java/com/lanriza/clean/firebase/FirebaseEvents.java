/*
 * Records device facts and user actions as analytics events through AnalyticsHelper.insert, each a
 * key with a string value. Many values are just today's date, formatted as yyyy-MM-dd by one
 * lazily created shared formatter. Device events are prefixed with a country label from
 * getCountry. That label maps some region codes of the default locale to Chinese country names and
 * otherwise passes the code through.
 */
package com.lanriza.clean.firebase;

import android.app.Activity;
import android.os.Build;
import android.util.DisplayMetrics;

import com.lanriza.kit.auth.AnalyticsHelper;
import com.z048.common.utils.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class FirebaseEvents {
    /**
     * Built on the first getCountry call and then kept; its keys are the region codes returned by
     * Locale.getCountry.
     */
    public static HashMap<String,String> countryMap;
    public static SimpleDateFormat formatter;

    public static String getCountry(){
        if(countryMap == null){
            countryMap = new HashMap<>();
            countryMap.put("CN", "中国");
            countryMap.put("BD", "孟加拉国");
            countryMap.put("BR", "巴西");
            countryMap.put("DE", "德国");
            countryMap.put("FR", "法国");
            countryMap.put("IT", "意大利");
            countryMap.put("RU", "俄罗斯");
            countryMap.put("TH", "泰国");
            countryMap.put("TR", "土耳其");
            countryMap.put("US", "美国");
            countryMap.put("GB", "英国");
            countryMap.put("ES", "西班牙");
            countryMap.put("MY", "马来西亚");
            countryMap.put("PT", "葡萄牙");
            countryMap.put("ID", "印度尼西亚");
        }
        Locale locale  = Locale.getDefault();
        String country = locale.getCountry();
        // A locale with an unlisted region, such as Locale.JAPAN, returns the raw code JP, and a
        // locale with no region yields an empty string.
        return countryMap!=null&& countryMap.containsKey(country)?countryMap.get(country):country;
    }

    public static SimpleDateFormat getFormatter(){
        if(formatter == null) {
            // Uses the default locale and the device time zone, so the recorded day is the local
            // calendar day.
            formatter = new SimpleDateFormat("yyyy-MM-dd");
        }
        return formatter;
    }

    //收集信息
    public static void insertMobileInfo(Activity activity) {
        // Every value in this method starts with the same label, so on a JP device running Android
        // 13 the Android_Version value is JP_13.
        String country = getCountry();
        AnalyticsHelper.insert("Android_Version",country+"_"+ Build.VERSION.RELEASE);

        DisplayMetrics dm = new DisplayMetrics();
        // getRealMetrics reports the full display in pixels including system bars, giving values
        // shaped like JP_1080*2340 dpi:440.
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        Logger.d("Mobile_Screen >"+country+"_" + dm.widthPixels + "*" + dm.heightPixels + " dpi:" + dm.densityDpi);
        AnalyticsHelper.insert("Mobile_Screen",country+"_" + dm.widthPixels + "*" + dm.heightPixels + " dpi:" + dm.densityDpi);

        // Only this last insert is guarded: a Throwable here is swallowed and the method returns
        // normally, while failures in the earlier steps propagate to the caller.
        try {
            AnalyticsHelper.insert("Coutry_Online", country+"用户_" + getFormatter().format(new Date(System.currentTimeMillis())));
        } catch (Throwable e) {
        }
    }

    public static void insertVipUuid(String uuid) {
        // The uuid is the raw value, so VIP and normal users are told apart only by the event key.
        AnalyticsHelper.insert("Android_Vip_Uuid", uuid);
    }

    public static void insertNormalUuid(String uuid) {
        AnalyticsHelper.insert("Android_Normal_Uuid", uuid);
    }

    public static void insertMobileBrand() {
        AnalyticsHelper.insert("Mobile_Brand", Build.BRAND);
    }

    public static void insertMobileStorageInfo(String info){
        AnalyticsHelper.insert("Mobile_ROM", info);
    }

    public static void insertNativeAds() {
        AnalyticsHelper.insert("NativeAd_Show", getFormatter().format(new Date(System.currentTimeMillis())));
    }

    public static void insertInterstitialAds() {
        AnalyticsHelper.insert("InterstitialAd_Show", getFormatter().format(new Date(System.currentTimeMillis())));
    }

    public static void insertTabSwitch(int position) {
        // 0 maps to Home, 1 to File and 2 to Tool; every other position, including negatives and
        // 3, records Setting.
        String str = "Setting";
        if(position == 0){
            str = "Home";
        }else if(position == 1){
            str = "File";
        }else if(position == 2){
            str = "Tool";
        }
        AnalyticsHelper.insert("Tab_Switch",str);
    }

    public static void insertFunction(String path) {
        // The caller's path becomes the event key itself, and the value is today's date.
        AnalyticsHelper.insert(path, getFormatter().format(new Date(System.currentTimeMillis())));
    }

    public static void insertShareFromLink() {
        AnalyticsHelper.insert("Share_Link", getFormatter().format(new Date(System.currentTimeMillis())));

    }
    public static void insertShareFromApkFile() {
        AnalyticsHelper.insert("Share_File", getFormatter().format(new Date(System.currentTimeMillis())));
    }

    public static void insertPurchasesCancel() {
        AnalyticsHelper.insert("Purchases_Cancel", getFormatter().format(new Date(System.currentTimeMillis())));
    }

    public static void insertPurchasesFailure() {
        AnalyticsHelper.insert("Purchases_Failure", getFormatter().format(new Date(System.currentTimeMillis())));
    }

    public static void insertCallPay() {
        AnalyticsHelper.insert("CallPay_VIP", getFormatter().format(new Date(System.currentTimeMillis())));
    }

    public static void insertPurchases(String goods) {
        AnalyticsHelper.insert("Purchase",goods);
    }

}
