// Stand-in for Google Mobile Ads (not served): loads placeholder native ads; each load delivers one on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    /** Headline of the placeholder ads. */
    public static final String PLACEHOLDER_HEADLINE = "Test Ad";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final NativeAd.OnNativeAdLoadedListener mListener;
    private boolean mLoading;

    private AdLoader(NativeAd.OnNativeAdLoadedListener listener) {
        mListener = listener;
    }

    /**
     * True from loadAd until its ad has been handed to the listener.
     */
    public boolean isLoading() {
        return mLoading;
    }

    public void loadAd(AdRequest request) {
        mLoading = true;
        mHandler.post(() -> {
            mLoading = false;
            if (mListener != null) {
                mListener.onNativeAdLoaded(new NativeAd() {
                    @Override
                    public String getHeadline() {
                        return PLACEHOLDER_HEADLINE;
                    }

                    @Override
                    public void destroy() {
                    }
                });
            }
        });
    }

    public static class Builder {
        private NativeAd.OnNativeAdLoadedListener mListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            mListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(mListener);
        }
    }
}
