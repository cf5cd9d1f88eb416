package com.lanriza.kit.auth;

import com.lanriza.kit.bean.AccountType;

/**
 * Outcome of a sign-in dialog. T is the signed-in user of the auth service.
 */
public interface AuthResultCallback<T> {

    /**
     * The user picked a provider; accountType is the ordinal of its AccountType.
     */
    void onLoginSelect(int accountType);

    void onLoginSuccess(AccountType accountType, T data);

    void onLoginFail(int code, String message);

    void onLogoutSuccess(String message);

    void onLogoutFail(int code, String message);

    void onCancel(String message);
}
