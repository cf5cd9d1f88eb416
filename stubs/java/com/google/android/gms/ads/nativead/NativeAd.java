// Stand-in for Google Mobile Ads (not served): a native ad.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {

    public abstract String getHeadline();

    /**
     * Releases the ad; it must not be shown afterwards.
     */
    public abstract void destroy();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
