/*
 * Wraps access to the application's DaoSession so that callers can load, insert and update
 * entities without checking whether the session exists. CleanConfig, GarbageScanResult and
 * SecurityConfig are each kept as a single row. Their query method returns the first stored row,
 * or inserts a default one and stores its new id, and setters on CleanConfig and GarbageScanResult
 * persist through update. With a null session no DaoSession call is made: queries return an
 * unsaved object or an empty list, save returns 0 and update does nothing.
 */
package com.lanriza.clean.db;

import com.lanriza.clean.Config;
import com.lanriza.clean.CustomApplication;
import com.z048.common.utils.CodeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DbHelper {

    public static GarbageScanResult queryGarbageScanResult() {
        GarbageScanResult garbageScanResult;
        if (CustomApplication.getInstance().getDaoSession() != null) {
            List<GarbageScanResult> cleanGoneList = CustomApplication.getInstance()
                    .getDaoSession()
                    .getGarbageScanResultDao()
                    .loadAll();
            // Only the first row is used; any further rows are loaded but ignored.
            if (!CodeUtil.isEmpty(cleanGoneList)) {
                garbageScanResult = cleanGoneList.get(0);
            } else {
                garbageScanResult = new GarbageScanResult();
                // Inserting the default and copying the returned row id onto it lets later update
                // calls on this object reach the same row.
                garbageScanResult.setId(save(garbageScanResult));
            }
        } else {
            // Without a session, the returned object is never stored, and update calls on it do
            // nothing.
            garbageScanResult = new GarbageScanResult();
        }
        return garbageScanResult;
    }

    public static CleanConfig queryCleanConfig() {
        CleanConfig cleanConfig;
        if (CustomApplication.getInstance().getDaoSession() != null) {
            List<CleanConfig> cleanConfigs = CustomApplication.getInstance()
                    .getDaoSession()
                    .getCleanConfigDao()
                    .loadAll();
            if (!CodeUtil.isEmpty(cleanConfigs)) {
                cleanConfig = cleanConfigs.get(0);
            } else {
                cleanConfig = new CleanConfig();
                cleanConfig.setId(save(cleanConfig));
            }
        } else {
            cleanConfig = new CleanConfig();
        }
        return cleanConfig;
    }

    public static void update(Object entity) {
        if (CustomApplication.getInstance().getDaoSession() != null) {
            CustomApplication.getInstance().getDaoSession().update(entity);
        }
    }

    public static long save(Object entity) {
        if (CustomApplication.getInstance().getDaoSession() != null) {
            return CustomApplication.getInstance().getDaoSession().insert(entity);
        }
        // 0 means nothing was inserted because no session exists.
        return 0;
    }

    public static long saveWhiteList(WhiteList whiteList){
        // Config is told about the entry before the insert, so it receives the entry even when no
        // session exists and nothing is saved.
        Config.get().addWhiteListPath(whiteList);
        return save(whiteList);
    }

    public static List<WhiteList> queryWhiteList() {
        if (CustomApplication.getInstance().getDaoSession() != null) {
            List<WhiteList> whiteListList = CustomApplication.getInstance()
                    .getDaoSession()
                    .getWhiteListDao()
                    .loadAll();
            return whiteListList;
        }
        // The empty list from Collections.emptyList is immutable, so callers must not add to it.
        return Collections.emptyList();
    }


    public static List<String> queryWhiteListDataPath() {
        List<WhiteList> whiteListList = queryWhiteList();
        List<String> data = new ArrayList<>();
        for (WhiteList whiteList : whiteListList) {
            // Null data values are copied as they are, so the result can contain nulls; the order
            // follows loadAll.
            data.add(whiteList.getData());
        }
        return data;
    }


    public static SecurityConfig querySecurityConfig() {
        SecurityConfig securityConfig;
        // Without a session, this returns an unsaved default at once, just as the other query
        // methods do.
        if (CustomApplication.getInstance().getDaoSession() == null) {
            return new SecurityConfig();
        }
        List<SecurityConfig> securityConfigList = CustomApplication.getInstance()
                .getDaoSession()
                .getSecurityConfigDao()
                .loadAll();
        if (!CodeUtil.isEmpty(securityConfigList)) {
            securityConfig = securityConfigList.get(0);
        } else {
            securityConfig = new SecurityConfig();
            securityConfig.setId(save(securityConfig));
        }
        return securityConfig;
    }
}
