/*
 * Listener that BatteryFetcher calls with each new battery reading.
 */
package com.lanriza.clean.smasher;

import com.lanriza.clean.entity.BatteryInfo;

public interface BatteryInfoCallback {
    void callback(BatteryInfo info);
}
