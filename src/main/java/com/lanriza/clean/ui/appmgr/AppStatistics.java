/*
 * Keeps a list of apps with a running total of their sizes, plus a selected subset with its own
 * count, size and a three-way selection state. Single apps are selected or deselected one at a
 * time, and the state is worked out again after each change. Select-all and select-none set
 * everything at once and also set each app's own selected flag. getSelectStateIcon turns the state
 * into a checkbox drawable.
 */
package com.lanriza.clean.ui.appmgr;

import com.lanriza.clean.R;

import java.util.ArrayList;
import java.util.List;

public class AppStatistics {
    public static final int SELECT_ALL = 0;
    public static final int SELECT_SOME = 1;
    public static final int SELECT_NONE = 2;
    private int selectedNum = 0;
    private long totalSize = 0L;
    private long selectedSize = 0L;
    /**
     * Starts as SELECT_NONE, so an empty set of statistics shows the unchecked icon.
     */
    private int selectState = SELECT_NONE;
    List<AppInfo> appInfos = new ArrayList<>();
    List<AppInfo> selectedAppInfos = new ArrayList<>();

    public long getTotalSize() {
        return totalSize;
    }

    public int getTotalNum() {
        return appInfos.size();
    }

    public void addAppInfo(AppInfo appInfo){
        if (appInfo != null){
            appInfos.add(appInfo);
            totalSize += appInfo.getSize();
        }
    }

    public void removeAppInfo(AppInfo appInfo){
        if (appInfo != null){
            appInfos.remove(appInfo);
            totalSize -= appInfo.getSize();
        }
    }

    /**
     * Lowers totalSize but leaves the app in appInfos, so getTotalNum still counts it while the
     * size no longer does.
     */
    public void removeAppSize(AppInfo appInfo) {
        if (appInfo != null){
            totalSize -= appInfo.getSize();
        }
    }

    /**
     * A null argument throws from getSize(), and the AppInfo's own selected flag is left as it is.
     * With 3 apps, the first call gives 1 selected and SELECT_SOME, and the third gives 3 == 3 and
     * SELECT_ALL.
     */
    public void addSelected(AppInfo appInfos){
        selectedAppInfos.add(appInfos);
        selectedSize += appInfos.getSize();
        selectedNum++;

        if (selectedNum == 0){
            selectState = SELECT_NONE;
        }else {
            if (selectedNum == getTotalNum()){
                selectState = SELECT_ALL;
            }else{
                selectState = SELECT_SOME;
            }
        }

    }

    /**
     * The list removes the first equal element, and the count drops regardless. From 3 of 3
     * selected, one removal gives 2 and SELECT_SOME; from 1 selected it gives 0 and SELECT_NONE.
     */
    public void removeSelecetd(AppInfo appInfos){
        selectedAppInfos.remove(appInfos);
        selectedSize -= appInfos.getSize();
        selectedNum--;

        if (selectedNum == 0){
            selectState = SELECT_NONE;
        }else {
            if (selectedNum == getTotalNum()){
                selectState = SELECT_ALL;
            }else{
                selectState = SELECT_SOME;
            }
        }
    }

    /**
     * The selected size is copied from totalSize, so any earlier removeAppSize call is reflected
     * here too.
     */
    public void setSelectAll(){
        selectState = SELECT_ALL;
        selectedSize = getTotalSize();
        selectedNum = getTotalNum();
        for (AppInfo appInfo : appInfos){
            appInfo.setSelected(true);
        }
        selectedAppInfos.clear();
        selectedAppInfos.addAll(appInfos);
    }

    public void setSelectNone(){
        selectState = SELECT_NONE;
        selectedSize = 0L;
        selectedNum = 0;
        for (AppInfo appInfo : appInfos){
            appInfo.setSelected(false);
        }
        selectedAppInfos.clear();
    }

    public int getSelectedNum() {
        return selectedNum;
    }

    public long getSelectedSize() {
        return selectedSize;
    }

    public List<AppInfo> getAppInfos() {
        return appInfos;
    }

    public List<AppInfo> getSelectedAppInfos() {
        return selectedAppInfos;
    }

    /**
     * Checks ALL before SOME and falls back to the unchecked icon for SELECT_NONE.
     */
    public int getSelectStateIcon(){
        if (isSelectedAll()){
            return R.drawable.ic_choose;
        }
        if (isSelectedSome()){
            return R.drawable.ic_2_choose;
        }
        return R.drawable.ic_un_choose;
    }

    public boolean isSelectedAll(){
        return selectState == SELECT_ALL;
    }

    public boolean isSelectedSome(){
        return selectState == SELECT_SOME;
    }

    public boolean isSelectedNone(){
        return selectState == SELECT_NONE;
    }
}
