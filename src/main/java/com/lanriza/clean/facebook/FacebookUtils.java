/*
 * Facebook helper whose static init and private loadNativeAd methods both take a Context and have
 * empty bodies.
 */
package com.lanriza.clean.facebook;

import android.content.Context;

public class FacebookUtils {
    private static final String TAG = "Facebook";

    public static void init(Context context){
    }

    private void loadNativeAd(Context context){

    }
}
