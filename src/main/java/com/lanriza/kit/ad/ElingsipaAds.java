package com.lanriza.kit.ad;

import android.content.Context;
import android.view.View;

import com.lanriza.kit.base.BaseApplication;
import com.lanriza.kit.bean.ObtainAccount;
import com.z048.common.utils.NetWorkUtils;

/**
 * Base of an ad network: holds the application context and shows no ads while the account is VIP.
 * initialize stores whether ads are on and runs prepare.
 */
public abstract class ElingsipaAds<V extends View> implements IAds<V> {
    protected final Context mContext;
    private final ObtainAccount mObtainAccount;
    private boolean mIsProduct;

    public ElingsipaAds(ObtainAccount obtainAccount) {
        mObtainAccount = obtainAccount;
        mContext = BaseApplication.getInstance();
    }

    public abstract String getNativeKey();

    public abstract String getInterstitialKey();

    public abstract String getRewardKey();

    /**
     * Network set-up, run by initialize.
     */
    public abstract void prepare();

    @Override
    public void initialize(boolean isProduct) {
        mIsProduct = isProduct;
        prepare();
    }

    /**
     * True while the account is VIP: then no ad is shown.
     */
    protected boolean isForbidden() {
        return mObtainAccount != null && mObtainAccount.isVip();
    }

    /**
     * Ads may be requested: ads are on and the account is not VIP.
     */
    protected boolean canGetAds() {
        return mIsProduct && !isForbidden();
    }

    protected boolean isNetworkAvailable() {
        return NetWorkUtils.isNetworkOpen(mContext);
    }
}
