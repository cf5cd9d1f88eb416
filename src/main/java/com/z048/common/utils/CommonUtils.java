package com.z048.common.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class CommonUtils {

    /**
     * The display metrics of the context's resources (widthPixels, heightPixels, density ...).
     */
    public static DisplayMetrics getDm(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
