// Stand-in for Google Mobile Ads (not served): there is no ad service to start; the call is logged.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context) {
        Log.i("Ads", "MobileAds initialized (placeholder ads)");
    }
}
