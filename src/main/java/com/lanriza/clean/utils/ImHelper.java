/*
 * Builds lists of installed apps from a candidate set of package names, skipping any package the
 * PackageManager cannot find. One overload takes the candidates from AppsRule entries and applies
 * per-package enable flags from a stored map; the other reads them from the R.xml.im resource.
 * Result order follows the candidate order.
 */
package com.lanriza.clean.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;

import com.lanriza.clean.R;
import com.lanriza.clean.entity.ImInfo;
import com.lanriza.clean.entity.rule.AppsRule;
import com.z048.common.utils.AppIconHelper;
import com.z048.common.utils.MmkvUtil;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ImHelper {

    public static List<ImInfo> getSocialAppList(Context context, List<AppsRule> rules) {
        List<ImInfo> applist = new ArrayList<>();
        // Stored map of package name to enable flag; when none is stored, every rule's package
        // defaults to true. A package missing from a stored map keeps ImInfo's own default.
        HashMap<String, Boolean> status = (HashMap<String, Boolean>) MmkvUtil.getSerializable("key_iminfo_state_v1");
        if (null == status) {
            status = new HashMap<>();
            for (int i = 0; i < rules.size(); i++) {
                status.put(rules.get(i).getPackageName(), true);
            }
        }
        PackageManager pm = context.getPackageManager();
        for (int i = 0; i < rules.size(); i++) {
            AppsRule rule = rules.get(i);
            String packageName = rule.getPackageName();
            try {
                // Throws NameNotFoundException for a package that is not installed, which drops
                // that rule from the result.
                PackageInfo info = pm.getPackageInfo(packageName, PackageManager.GET_META_DATA);
                ImInfo imInfo = new ImInfo(packageName);
                if (status.containsKey(imInfo.getPkg())) {
                    imInfo.setEnable(status.get(imInfo.getPkg()));
                }
                imInfo.setIcon(AppIconHelper.getIcon(context, packageName));
                imInfo.setAppsRule(rule);
                imInfo.setName(info.applicationInfo.loadLabel(pm).toString());
                applist.add(imInfo);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return applist;
    }


    public static List<ImInfo> getSocialAppList(Context context) {
        List<ImInfo> applist = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        XmlResourceParser xmlParser = context.getResources().getXml(R.xml.im);
        try {
            int eventType = xmlParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                // Only "im" start tags, matched ignoring case, produce entries.
                if (eventType == XmlPullParser.START_TAG && xmlParser.getName().equalsIgnoreCase("im")) {
                    // Attributes are read by position: the first must be the package name and the
                    // second is passed to ImInfo, so reordering them in the XML changes the
                    // result.
                    String packageName = xmlParser.getAttributeValue(0);
                    try {
                        PackageInfo info = pm.getPackageInfo(packageName, PackageManager.GET_META_DATA);
                        ImInfo imInfo = new ImInfo(packageName, xmlParser.getAttributeValue(1));
                        imInfo.setIcon(AppIconHelper.getIcon(context, packageName));
                        imInfo.setName(info.applicationInfo.loadLabel(pm).toString());
                        applist.add(imInfo);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                eventType = xmlParser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            xmlParser.close();
        }
        return applist;
    }
}
