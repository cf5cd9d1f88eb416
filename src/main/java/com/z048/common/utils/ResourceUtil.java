package com.z048.common.utils;

import android.content.Context;

public class ResourceUtil {

    /**
     * Id of the drawable with that name in the app's package; 0 when there is none.
     */
    public static int getDrableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
