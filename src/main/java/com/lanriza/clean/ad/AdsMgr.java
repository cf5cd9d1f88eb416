/*
 * Holds one IAds implementation for the whole process and forwards ad calls to it: activity
 * lifecycle, native ads, interstitials and rewarded ads. initialize must run first, because it
 * stores the implementation and calls its own initialize with the flag. Until then every
 * forwarding call does nothing, and hasInterstitialLoaded reports false.
 */
package com.lanriza.clean.ad;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.google.android.ads.nativetemplates.TemplateView;
import com.lanriza.kit.ad.IAds;
import com.lanriza.kit.ad.RewardedAdState;

public class AdsMgr {

    /**
     * The holder class is loaded only when get first reads it, so the manager is created lazily
     * once, with no explicit locking.
     */
    private static class SingletonHolder {
        private static final AdsMgr DEFAULT_MANAGER =  new AdsMgr();
    }


    public @interface AdsType{

    }

    public static AdsMgr get() {
        return SingletonHolder.DEFAULT_MANAGER;
    }

    /**
     * Null until initialize runs; every method below checks it, which makes early calls silent
     * no-ops.
     */
    IAds ads = null;

    /**
     * A second call replaces the earlier implementation and initializes the new one.
     */
    public void  initialize(boolean isProduct, IAds ads){
        this.ads = ads;
        this.ads.initialize(isProduct);
    }

    public void  onCreate(Activity activity){
        if(ads!=null)
            ads.onCreate(activity);
    }

    public void  onResume(Activity activity){
        if(ads!=null)
            ads.onResume(activity);
    }

    public void  onPause(Activity activity){
        if(ads!=null)
            ads.onPause(activity);
    }

    public void showNativeAd(TemplateView templateView){
        if(ads!=null)
            ads.showNativeAds(templateView);
    }

    public void showNativeAdWithFragment(TemplateView templateView, LifecycleOwner lifecycleOwner){
        if(ads!=null)
            ads.showNativeAdWithFragment(templateView,lifecycleOwner);
    }

    //提前加载
    public void  advanceInterstitialAd(Activity activity){
        if(ads!=null)
            ads.advanceInterstitialAd(activity);
    }

    /**
     * With no implementation set, this reports false, as if nothing had been loaded.
     */
    public boolean hasInterstitialLoaded(){
        if(ads!=null)
            return ads.hasInterstitialLoaded();
        else
            return false;
    }

    public void showInterstitialAd(LifecycleOwner lifecycleOwner){
        if(ads!=null)
            ads.showInterstitialAds(lifecycleOwner);
    }

    public void showInterstitialAd(LifecycleOwner lifecycleOwner, Observer<Boolean> observer){
        if(ads!=null)
            ads.showInterstitialAds(lifecycleOwner,observer);
    }

    public void releaseInterstitialAd(){
        if(ads!=null)
            ads.releaseInterstitialAd();
    }

    /**
     * The type string and observer are handed to the implementation unchanged; the observer is not
     * called when no implementation is set.
     */
    public void showReworadAdsData(Activity activity, String type, Observer<RewardedAdState> observer){
        if(ads!=null)
            ads.showReworadAds(activity,type,observer);
    }



}
