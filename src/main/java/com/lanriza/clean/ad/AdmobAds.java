/*
 * Serves native and interstitial ads through Google Mobile Ads for the shared ElingsipaAds base,
 * and starts the Pangle SDK too. prepare must run first: it builds the one AdLoader, and without
 * it native requests return early. A native request takes an ad from the cache queue at once;
 * otherwise it joins a FIFO of waiting LiveData and starts a load. Each loaded ad goes to the
 * oldest live waiter or back into the cache. Interstitials use a single slot that
 * advanceInterstitialAd fills ahead of time and that is cleared once an ad is shown. The reward
 * methods have empty bodies.
 */
package com.lanriza.clean.ad;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.lanriza.clean.Config;
import com.lanriza.clean.R;
import com.lanriza.clean.firebase.FirebaseEvents;
import com.lanriza.kit.ad.ElingsipaAds;
import com.lanriza.kit.ad.RewardAdsConfig;
import com.lanriza.kit.ad.RewardedAdState;
import com.lanriza.kit.base.BaseApplication;
import com.lanriza.kit.bean.ObtainAccount;
import com.z048.common.utils.Logger;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

public class AdmobAds extends ElingsipaAds<TemplateView> {


    final int mMaxNatives = 3;
    AdLoader mAdLoader;
    /**
     * Single interstitial slot; null means none is loaded.
     */
    InterstitialAd interstitialAd;
    Map<String, RewardedAd> mRewardedAdMap = new HashMap<>();


    /**
     * Native ads that were loaded but not yet handed to anyone, served first-in first-out.
     */
    Queue<NativeAd> mNativeQueue = new LinkedList<>();
    /**
     * Callers waiting for a native ad, oldest first. The references are weak, so an abandoned
     * request can be collected and is then skipped in postNativeAds.
     */
    Queue<WeakReference<MutableLiveData<NativeAd>>> mNativeReferenQueue = new LinkedList<>();


    public AdmobAds(ObtainAccount obtainAccount) {
        super(obtainAccount);
    }



    /**
     * Release builds use the production unit id; every other build type uses the test unit id.
     */
    @Override
    public String getNativeKey() {
        String key;
        if (Config.isReleaseBuildType()) {
            key = mContext.getString(R.string.native_ad_unit_id);
        } else {
            key = mContext.getString(R.string.test_native_ad_unit_id);
        }
        return key;
    }

    @Override
    public String getRewardKey() {
        return null;
    }

    @Override
    public String getInterstitialKey() {
        String key;
        if (Config.isReleaseBuildType()) {
            key = mContext.getString(R.string.interstitial_ad_unit_id);
        } else {
            key = mContext.getString(R.string.test_interstitial_ad_unit_id);
        }
        return key;
    }

    @Override
    public void onCreate(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void prepare() {
        TTAdSdk.init(BaseApplication.getInstance(), new TTAdConfig.Builder().appId("YOUR_PANGLE_APP_ID").debug(false).coppa(0).build(), new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                Logger.e("Pangle Init success");
            }

            @Override
            public void fail(int i, String s) {
                Logger.e("Pangle Init fail");
            }
        });
        // Mobile Ads start-up errors are caught and printed, so the native loader below is still
        // built.
        try {
            MobileAds.initialize(mContext);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        VideoOptions videoOptions = new VideoOptions.Builder()
                .build();


        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        // One loader is reused for every native request, and each ad it loads arrives in listener.
        mAdLoader = new AdLoader.Builder(mContext, getNativeKey())
                .withNativeAdOptions(adOptions)
                .forNativeAd(listener)
                .build();
        Logger.e("initNativeAdLoader..");
    }

    /**
     * An ad goes to a waiting caller if there is one; otherwise it is kept in the cache queue.
     */
    NativeAd.OnNativeAdLoadedListener listener = new NativeAd.OnNativeAdLoadedListener() {
        @Override
        public void onNativeAdLoaded(@NonNull NativeAd ad) {
            Logger.e("download unifiedNativeAd>>" + ad.toString());
            if (!mNativeReferenQueue.isEmpty()) {
                postNativeAds(ad);
            } else {
                addNativeQueueData(ad);
            }
        }
    };

    /**
     * Pops the oldest waiter and delivers only if its LiveData still exists and has an active
     * observer. postValue hands the value to the main thread. If the LiveData exists but has no
     * active observer, the waiter is dropped and the ad is cached. If the LiveData was collected,
     * the next waiter is tried in turn. Example: with waiters [A collected, B active], A is
     * popped, the queue is not empty, and B gets the ad.
     */
    private void postNativeAds(NativeAd unifiedNativeAd) {
        WeakReference<MutableLiveData<NativeAd>> referenceLiveData = mNativeReferenQueue.remove();
        if (referenceLiveData != null) {
            if (referenceLiveData.get() != null) {
                if (referenceLiveData.get().hasObservers()) {
                    if (referenceLiveData.get().hasActiveObservers()) {
                        referenceLiveData.get().postValue(unifiedNativeAd);
                    } else {//无存活状态 无效Live data
                        addNativeQueueData(unifiedNativeAd);
                    }
                } else {
                    addNativeQueueData(unifiedNativeAd);
                }
            } else if (!mNativeReferenQueue.isEmpty()) {
                postNativeAds(unifiedNativeAd);
            } else {
                addNativeQueueData(unifiedNativeAd);
            }
        } else {
            addNativeQueueData(unifiedNativeAd);
        }
    }



    private void initRewardAds() {
    }

    private void loadRewardAdsData(final RewardAdsConfig adsConfig) {

    }

    /**
     * The contains check keeps the same ad from being queued twice when it comes back through
     * several paths.
     */
    private void addNativeQueueData(NativeAd unifiedNativeAd) {
        if (mNativeQueue != null && !mNativeQueue.contains(unifiedNativeAd)) {
            mNativeQueue.add(unifiedNativeAd);
        }
    }

    /**
     * The view's context is cast to LifecycleOwner, so this throws ClassCastException when that
     * context is not one.
     */
    @Override
    public void showNativeAds(TemplateView templateView) {
        showNativeAdWithFragment(templateView, (LifecycleOwner) templateView.getContext());
    }

    private void loadNativeAdsData() {
        // When offline nothing is requested, and waiting callers stay queued until a later load
        // succeeds.
        if (!isNetworkAvailable()) return;
        mAdLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * A cached ad is delivered through setValue, so this must run on the main thread. If the
     * observer is not yet active, the LiveData holds the ad until its owner starts.
     * When several callers wait, they share one running load, and each load serves one of them.
     */
    public void getNativeAdsData(LifecycleOwner lifecycleOwner, Observer<NativeAd> observer) {
        // In these three early returns the observer is never called, so the caller must not wait
        // for a value.
        if (!canGetAds()) return;
        if (observer == null) return;
        if (mAdLoader == null) return;
        MutableLiveData<NativeAd> mutableLiveData = new MutableLiveData<>();
        mutableLiveData.observe(lifecycleOwner, observer);
        if (!mNativeQueue.isEmpty()) {
            Logger.e("get NatvieAd from DataQueue. hasObservers>>" + mutableLiveData.hasObservers());
            // LiveData ignores observe() when the owner is already destroyed; then there is no
            // observer and the cached ad stays in the queue.
            if (mutableLiveData.hasObservers()) {
                mutableLiveData.setValue(mNativeQueue.remove());
            }
        } else {
            mNativeReferenQueue.add(new WeakReference<>(mutableLiveData));
            // While a load is running, no second one starts; the new waiter is served by a later
            // load or by the refill in showNativeAdWithFragment.
            boolean isLoading = mAdLoader.isLoading();
            Logger.e("get NatvieAd from NetDownLoad.  isLoading:" + isLoading);
            if (!isLoading) {
               loadNativeAdsData();
            }
        }
    }

    @Override
    public void showNativeAdWithFragment(TemplateView templateView, LifecycleOwner lifecycleOwner) {
        templateView.setResumeState();
        // When ads are forbidden the view is hidden and no ad is requested.
        if (isForbidden()) {
            templateView.setVisibility(View.GONE);
            return;
        }
        getNativeAdsData(lifecycleOwner, unifiedNativeAd -> {
            // An ad that reaches a Fragment which is not visible is passed on to the next waiter,
            // or cached if none is waiting, and the view is then cleared.
            if (lifecycleOwner instanceof Fragment && !((Fragment) lifecycleOwner).isVisible() && unifiedNativeAd != null) {//FragmentView is not visible
                if (!mNativeReferenQueue.isEmpty()) {
                    Logger.e("send Next..");
                    postNativeAds(unifiedNativeAd);
                } else {
                    Logger.e("add mNativeQueue..");
                    addNativeQueueData(unifiedNativeAd);
                    templateView.setNativeAd(null);
                }
            } else {
                // After showing, another load starts when none is running, so the cache is
                // refilled for the next request; the event is logged only for a real ad.
                templateView.setNativeAd(unifiedNativeAd);
                if (!mAdLoader.isLoading()) {
                  loadNativeAdsData();
                }
                if (unifiedNativeAd != null) {
                    FirebaseEvents.insertNativeAds();
                }
            }
        });

    }



    @Override
    public boolean hasInterstitialLoaded() {
        if (isForbidden()) return false;
        return interstitialAd != null;
    }

    /**
     * Preloads into the single slot. Nothing tracks a load that is still running, so each call
     * before the first load finishes starts another request, and the last to finish fills the
     * slot.
     */
    @Override
    public void advanceInterstitialAd(Activity activity) {
        if (isForbidden()) return;
        if (interstitialAd != null) {
            Logger.e( "已经存在 插屏广告数据");
            return;
        }
        if (!canGetAds()) return;
        InterstitialAd.load(activity, getInterstitialKey(), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                interstitialAd = ad;
                Logger.e( "预加载 插屏广告数据..." + interstitialAd);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Logger.e( "预加载 插屏广告数据失败>>>" + loadAdError.getResponseInfo());
                interstitialAd = null;
            }
        });
    }

    /**
     * lifecycleOwner is cast to Activity to show the ad, so it must be an Activity. The observer
     * gets true only after the ad is dismissed; nothing is posted when loading or showing fails.
     */
    private void loadInterstitialAd(LifecycleOwner lifecycleOwner, Observer<Boolean> observer) {
        if (isForbidden()) return;
        if (!canGetAds()) return;
        MutableLiveData<Boolean> mutableLiveData = new MutableLiveData<>();
        if(observer!=null)
              mutableLiveData.observe(lifecycleOwner, observer);
        if (interstitialAd != null) {
            Logger.e("get interstitialAd from LoadedData.");
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Called when fullscreen content failed to show.
                    Logger.e("onAdFailedToShowFullScreenContent>>" + adError);
                }


                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when fullscreen content is shown.
                    // Make sure to set your reference to null so you don't
                    // show it a second time.
                    interstitialAd = null;
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.
                    if(observer!=null)
                          mutableLiveData.postValue(true);
                    if (interstitialAd != null)
                        interstitialAd.setFullScreenContentCallback(null);
                }
            });
            interstitialAd.show((Activity) lifecycleOwner);
            // The analytics event is logged only on this cached path, not when the ad is first
            // downloaded below.
            FirebaseEvents.insertInterstitialAds();
        } else {
            Logger.e("get interstitialAd from download....");
            InterstitialAd.load((Activity) lifecycleOwner, getInterstitialKey(), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd in) {
                    // The ad is stored before the finishing check, so if the Activity is gone it
                    // stays cached for the next call.
                    interstitialAd = in;
                    if (((Activity) lifecycleOwner).isFinishing() || ((Activity) lifecycleOwner).isDestroyed()) return;
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Called when fullscreen content failed to show.
                            Logger.e("onAdFailedToShowFullScreenContent>>" + adError);
                        }


                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when fullscreen content is shown.
                            // Make sure to set your reference to null so you don't
                            // show it a second time.
                            interstitialAd = null;
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                            if(observer!=null)
                                 mutableLiveData.postValue(true);
                            if (interstitialAd != null)
                                interstitialAd.setFullScreenContentCallback(null);
                        }
                    });

                    interstitialAd.show((Activity) lifecycleOwner);
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    interstitialAd = null;
                    Logger.e("预加载 插屏广告数据失败>>>" + loadAdError.getResponseInfo());
                }
            });
        }
    }

    @Override
    public void showInterstitialAds(LifecycleOwner lifecycleOwner) {
        if (isForbidden()) return;
        loadInterstitialAd(lifecycleOwner,null);
    }

    @Override
    public void showInterstitialAds(LifecycleOwner lifecycleOwner, Observer<Boolean> observer) {
        if (isForbidden()) return;
        loadInterstitialAd(lifecycleOwner, observer);
    }

    @Override
    public void showReworadAds(Activity activity, String loadKey, Observer<RewardedAdState> observer) {
    }

    /**
     * Detaches the callbacks but keeps the loaded ad in the slot, so a later call can still show
     * it.
     */
    @Override
    public void releaseInterstitialAd() {
        if (isForbidden()) return;
        if (interstitialAd != null) {
            interstitialAd.setFullScreenContentCallback(null);
        }
    }

}
