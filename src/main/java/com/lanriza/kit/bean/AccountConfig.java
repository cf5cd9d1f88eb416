package com.lanriza.kit.bean;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lanriza.kit.base.BaseApplication;

/**
 * Holds the account of this install. The app's subclass decides what happens once sign-in has
 * finished (onAccountLogin) and posts the account on ON_ACCOUNT_LOGINED when it is ready.
 */
public abstract class AccountConfig<A extends Account> {
    /** LiveEventBus channel the app posts the account on after onAccountLogin has finished. */
    private static final String ON_ACCOUNT_LOGINED = "ON_ACCOUNT_LOGINED";

    private A mAccount;

    /**
     * The stored account, read on the first call. Never null; an install that never signed in has
     * an account without id.
     */
    public A getAccount() {
        if (mAccount == null) {
            mAccount = newAccount(BaseApplication.getInstance());
        }
        return mAccount;
    }

    /**
     * Reads the stored account as the type A that the app's subclass binds.
     */
    protected abstract A newAccount(Context context);

    /**
     * Called by the auth manager once the account id and type are set after a sign-in.
     */
    public abstract void onAccountLogin();

    /**
     * Starts a sign-in through the flavor; observer is called when the account is posted on
     * ON_ACCOUNT_LOGINED, while owner is active.
     */
    public void requestAccountLogin(LifecycleOwner owner, Observer<Object> observer) {
        LiveEventBus.get(ON_ACCOUNT_LOGINED, Object.class).observe(owner, observer);
        BaseApplication.getInstance().getFlavors().loginAccount();
    }
}
