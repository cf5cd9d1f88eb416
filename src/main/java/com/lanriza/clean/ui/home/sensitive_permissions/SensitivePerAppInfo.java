/*
 * Extends LocalAppBean with the app's sensitive and normal permission lists;
 * SensitiveAppDetailActivity and SensitiveAppsViewHolder show the counts from the size getters.
 */
package com.lanriza.clean.ui.home.sensitive_permissions;

import com.z048.common.bean.LocalAppBean;

import java.util.List;

public class SensitivePerAppInfo extends LocalAppBean {
    List<String> sensitivePermissionList;

    List<String> normalPermissionList;

    public List<String> getSensitivePermissionList() {
        return sensitivePermissionList;
    }

    public void setSensitivePermissionList(List<String> sensitivePermissionList) {
        this.sensitivePermissionList = sensitivePermissionList;
    }

    public List<String> getNormalPermissionList() {
        return normalPermissionList;
    }

    public void setNormalPermissionList(List<String> normalPermissionList) {
        this.normalPermissionList = normalPermissionList;
    }

    /**
     * A null list counts as 0, so a bean whose lists were never set shows 0, while a list of 3
     * entries gives 3.
     */
    public int getSensitiveSize(){
        return sensitivePermissionList!=null? sensitivePermissionList.size():0;
    }
    public int getNormalSize(){
        return normalPermissionList!=null?normalPermissionList.size():0;
    }

}
