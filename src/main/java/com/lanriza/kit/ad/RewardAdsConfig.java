package com.lanriza.kit.ad;

/**
 * Describes a rewarded ad to load. The app loads no rewarded ads yet, so it carries nothing.
 */
public class RewardAdsConfig {
}
