package com.z048.auth;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.OAuthProvider;
import com.google.firebase.auth.UserInfo;
import com.google.firebase.messaging.FirebaseMessaging;
import com.lanriza.kit.base.BaseApplication;
import com.lanriza.kit.bean.Account;
import com.lanriza.kit.bean.AccountConfig;
import com.lanriza.kit.bean.AccountType;
import com.z048.common.utils.Logger;

/**
 * Firebase sign-in of the app's account. The first start signs in anonymously; the uid Firebase
 * keeps becomes the account id. A provider sign-in links the current user to that provider.
 */
public class FirebaseAuthMgr {
    private static final FirebaseAuthMgr INSTANCE = new FirebaseAuthMgr();

    private FirebaseAuthMgr() {
    }

    public static FirebaseAuthMgr get() {
        return INSTANCE;
    }

    /**
     * Signs in: the signed-in user of an earlier start is reused, otherwise an anonymous user is
     * made. Either way the account is then updated and the app told (onAccountLogin).
     */
    public void authFirebase(Activity activity) {
        FirebaseApp.initializeApp(activity);
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            onFirebaseLogined(accountTypeOf(user));
            return;
        }
        FirebaseAuth.getInstance().signInAnonymously().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                onFirebaseLogined(AccountType.ANONYMOUS);
            } else {
                Logger.e("MGAuth anonymous sign-in failed: " + task.getException());
            }
        });
    }

    /**
     * Signs in with the provider of accountType, linking the current user when there is one.
     */
    public void signInWithProvider(Activity activity, AccountType accountType, OnCompleteListener<AuthResult> listener) {
        OAuthProvider provider = OAuthProvider.newBuilder(accountType.getProviderId()).build();
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        Task<AuthResult> task = user != null
                ? user.startActivityForLinkWithProvider(activity, provider)
                : FirebaseAuth.getInstance().startActivityForSignInWithProvider(activity, provider);
        task.addOnCompleteListener(listener);
    }

    /**
     * Stores the signed-in user's uid and accountType on the account and hands over to the app,
     * then hands the install's push token to the app (onPlatformPushToken).
     */
    public void onFirebaseLogined(AccountType accountType) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null) {
            return;
        }
        AccountConfig<?> accountConfig = BaseApplication.getInstance().getAccountConfig();
        Account account = accountConfig.getAccount();
        account.setAccountId(user.getUid());
        account.setAccountType(accountType);
        account.save();
        accountConfig.onAccountLogin();
        // Now that the account is logged in, the install's push token can go to the server.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                BaseApplication.getInstance().onPlatformPushToken(task.getResult());
            }
        });
    }

    /**
     * The type of the last provider the user is linked to; anonymous when none matches.
     */
    private static AccountType accountTypeOf(FirebaseUser user) {
        AccountType accountType = AccountType.ANONYMOUS;
        if (user.isAnonymous()) {
            return accountType;
        }
        for (UserInfo userInfo : user.getProviderData()) {
            for (AccountType type : AccountType.values()) {
                if (type != AccountType.ANONYMOUS && type.getProviderId().equals(userInfo.getProviderId())) {
                    accountType = type;
                }
            }
        }
        return accountType;
    }
}
