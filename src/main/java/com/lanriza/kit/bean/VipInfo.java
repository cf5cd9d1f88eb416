package com.lanriza.kit.bean;

/**
 * One VIP entry of the server's init answer: the product it was bought as and when it expires
 * (ms since the epoch). The server's time of the answer is stamped on it afterwards.
 */
public class VipInfo {
    private String productId;
    private long expireTimestamp;
    private long serverTimestamp;

    public void setServerTimestamp(long serverTimestamp) {
        this.serverTimestamp = serverTimestamp;
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    /**
     * Still running at the later of the server's time and the device's time, so neither a device
     * clock set back nor an old server stamp keeps an expired entry alive.
     */
    public boolean isValid() {
        return expireTimestamp > Math.max(serverTimestamp, System.currentTimeMillis());
    }

    @Override
    public String toString() {
        return "VipInfo{productId=" + productId + ", expireTimestamp=" + expireTimestamp
                + ", serverTimestamp=" + serverTimestamp + "}";
    }
}
