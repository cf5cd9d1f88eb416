package com.lanriza.kit.bean;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * The account of this install: the auth uid (or the id the server gave it), how it signed in, a
 * device id made once per install, and the VIP list the server last sent. Kept in the "account"
 * SharedPreferences; the VIP list is stored as soon as it is set.
 */
public class Account {
    private static final String PREFS = "account";
    private static final String KEY_ACCOUNT_ID = "account_id";
    private static final String KEY_ACCOUNT_TYPE = "account_type";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_VIP_INFOS = "vip_infos";

    private final SharedPreferences mPrefs;
    private String accountId;
    private AccountType accountType;
    private String deviceId;
    private List<VipInfo> vipInfos;

    /**
     * Reads the stored account. A first start gets a new device id, stored at once.
     */
    public Account(Context context) {
        mPrefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        accountId = mPrefs.getString(KEY_ACCOUNT_ID, null);
        String type = mPrefs.getString(KEY_ACCOUNT_TYPE, null);
        accountType = type == null ? null : AccountType.valueOf(type);
        deviceId = mPrefs.getString(KEY_DEVICE_ID, null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            mPrefs.edit().putString(KEY_DEVICE_ID, deviceId).apply();
        }
        String json = mPrefs.getString(KEY_VIP_INFOS, null);
        vipInfos = json == null ? new ArrayList<>()
                : new Gson().fromJson(json, new TypeToken<List<VipInfo>>() {}.getType());
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAccountType(AccountType accountType) {
        this.accountType = accountType;
    }

    public boolean isAnonymous() {
        return accountType == AccountType.ANONYMOUS;
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(accountId);
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Replaces the VIP list with the server's and stores it. null counts as an empty list.
     */
    public void setVipInfos(List<VipInfo> vipInfos) {
        this.vipInfos = vipInfos == null ? new ArrayList<>() : new ArrayList<>(vipInfos);
        mPrefs.edit().putString(KEY_VIP_INFOS, new Gson().toJson(this.vipInfos)).apply();
    }

    /**
     * VIP while at least one entry of the server's list has not expired. No list means no VIP.
     */
    public boolean isVip() {
        for (VipInfo vipInfo : vipInfos) {
            if (vipInfo.isValid()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The latest expiry in the VIP list, or 0 when the list is empty.
     */
    public long getVipExpireTimestamp() {
        long expire = 0;
        for (VipInfo vipInfo : vipInfos) {
            expire = Math.max(expire, vipInfo.getExpireTimestamp());
        }
        return expire;
    }

    /**
     * The latest expiry as a yyyy-MM-dd date in the device's time zone.
     */
    public String getVipExpireDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(getVipExpireTimestamp()));
    }

    /**
     * Stores the account id and type (the device id and VIP list are stored when they are made).
     */
    public void save() {
        mPrefs.edit()
                .putString(KEY_ACCOUNT_ID, accountId)
                .putString(KEY_ACCOUNT_TYPE, accountType == null ? null : accountType.name())
                .apply();
    }

    @Override
    public String toString() {
        return "Account{accountId=" + accountId + ", accountType=" + accountType + ", deviceId=" + deviceId
                + ", vip=" + isVip() + ", vipExpireTimestamp=" + getVipExpireTimestamp() + "}";
    }
}
