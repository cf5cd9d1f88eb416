package com.z048.common.utils;

/**
 * A string resource and the color resource it is shown in (see StringUtil's multi-color texts).
 */
public class TextColor {
    private final int textRes;
    private final int colorRes;

    public TextColor(int textRes, int colorRes) {
        this.textRes = textRes;
        this.colorRes = colorRes;
    }

    public int getTextRes() {
        return textRes;
    }

    public int getColorRes() {
        return colorRes;
    }
}
