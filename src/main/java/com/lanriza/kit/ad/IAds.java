package com.lanriza.kit.ad;

import android.app.Activity;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

/**
 * An ad network as the app's ad manager uses it. V is the view native ads are shown in.
 */
public interface IAds<V extends View> {

    /**
     * Sets the network up; isProduct false keeps every ad request off.
     */
    void initialize(boolean isProduct);

    void onCreate(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    /**
     * Shows a native ad in view; the view's context is the lifecycle owner.
     */
    void showNativeAds(V view);

    void showNativeAdWithFragment(V view, LifecycleOwner lifecycleOwner);

    /**
     * Loads an interstitial ahead, to show it later without waiting.
     */
    void advanceInterstitialAd(Activity activity);

    boolean hasInterstitialLoaded();

    void showInterstitialAds(LifecycleOwner lifecycleOwner);

    /**
     * observer gets true when the shown interstitial is dismissed.
     */
    void showInterstitialAds(LifecycleOwner lifecycleOwner, Observer<Boolean> observer);

    void releaseInterstitialAd();

    void showReworadAds(Activity activity, String loadKey, Observer<RewardedAdState> observer);
}
