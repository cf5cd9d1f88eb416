package com.lanriza.clean.entity;

import android.graphics.drawable.Drawable;

import com.lanriza.clean.entity.rule.AppsRule;

/**
 * An installed chat app offered for the special clean: package, label, icon, its scan rules and
 * whether the user has it switched on.
 */
public class ImInfo {
    String pkg;
    /**
     * Second attribute of an im entry in res/xml/im.xml; null for apps built from rules.
     */
    String dir;
    String name;
    Drawable icon;
    AppsRule appsRule;
    /**
     * New entries start enabled.
     */
    boolean isEnable = true;

    public ImInfo(String pkg) {
        this.pkg = pkg;
    }

    public ImInfo(String pkg, String dir) {
        this.pkg = pkg;
        this.dir = dir;
    }

    public String getPkg() {
        return pkg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    /**
     * Null for entries read from res/xml/im.xml.
     */
    public AppsRule getAppsRule() {
        return appsRule;
    }

    public void setAppsRule(AppsRule appsRule) {
        this.appsRule = appsRule;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }
}
