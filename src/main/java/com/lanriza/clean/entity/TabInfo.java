/*
 * Pairs a tab's int icon with an optional lottie string. The one-argument constructor leaves
 * lottie null, so callers of getLottie must handle null.
 */
package com.lanriza.clean.entity;

public class TabInfo {
    int icon;
    String lottie;

    public TabInfo(int icon) {
        this.icon = icon;
    }

    public TabInfo(int icon, String lottie) {
        this.icon = icon;
        this.lottie = lottie;
    }

    public int getIcon() {
        return icon;
    }

    public String getLottie() {
        return lottie;
    }
}
