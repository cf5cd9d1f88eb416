package com.lanriza.kit.net;

import com.lanriza.kit.bean.VipInfo;

import java.util.List;

/**
 * The server's init answer for an account: the account id it knows the user by, the app id, and
 * the user's VIP list. timestamp is the envelope's server time, copied in by the client.
 */
public class BaseInitInfo {
    private String appId;
    private String account;
    private List<VipInfo> vipInfos;
    private long timestamp;

    public String getAppId() {
        return appId;
    }

    public String getAccount() {
        return account;
    }

    public List<VipInfo> getVipInfos() {
        return vipInfos;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
