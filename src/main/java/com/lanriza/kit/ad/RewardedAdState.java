package com.lanriza.kit.ad;

/**
 * What a rewarded ad request reports to its observer.
 */
public enum RewardedAdState {
    /** The ad could not be loaded or shown. */
    FAILED,
    /** The user watched far enough to earn the reward. */
    REWARDED,
    /** The ad was closed. */
    CLOSED
}
