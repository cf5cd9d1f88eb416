package com.lanriza.kit.bean;

/**
 * Tells the ad layer whether the current account is VIP. It is asked on every ad request, so a
 * change of VIP state takes effect at once.
 */
public interface ObtainAccount {
    boolean isVip();
}
