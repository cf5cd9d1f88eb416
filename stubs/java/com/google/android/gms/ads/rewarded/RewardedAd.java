// Stand-in for Google Mobile Ads (not served): a rewarded ad (the app loads none).
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAd {
}
