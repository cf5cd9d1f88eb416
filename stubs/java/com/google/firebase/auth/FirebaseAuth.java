// Stand-in for Firebase Auth (not served): signs in locally; the user (uid and providers) is kept across starts in SharedPreferences.
package com.google.firebase.auth;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Needs FirebaseApp.initializeApp first. A sign-in makes a new user with a random uid.
 */
public class FirebaseAuth {
    private static final String PREFS = "firebase_auth";
    private static final String KEY_UID = "uid";
    private static final String KEY_PROVIDERS = "providers";

    private static FirebaseAuth sInstance;

    private final SharedPreferences mPrefs;
    private FirebaseUser mCurrentUser;

    private FirebaseAuth(Context context) {
        mPrefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String uid = mPrefs.getString(KEY_UID, null);
        if (uid != null) {
            String providers = mPrefs.getString(KEY_PROVIDERS, "");
            mCurrentUser = new FirebaseUser(this, uid, providers.isEmpty()
                    ? Collections.emptyList() : Arrays.asList(providers.split(",")));
        }
    }

    public static synchronized FirebaseAuth getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseAuth(FirebaseApp.getInstance().getApplicationContext());
        }
        return sInstance;
    }

    /**
     * The signed-in user, or null before the first sign-in.
     */
    public FirebaseUser getCurrentUser() {
        return mCurrentUser;
    }

    /**
     * Always makes a new user with a fresh uid; the public FirebaseAuth returns the anonymous user
     * already signed in.
     */
    public Task<AuthResult> signInAnonymously() {
        return signIn(new ArrayList<>());
    }

    /**
     * Ignores activity and completes at once with a new user; the public call runs an interactive
     * sign-in flow.
     */
    public Task<AuthResult> startActivityForSignInWithProvider(Activity activity, OAuthProvider provider) {
        List<String> providers = new ArrayList<>();
        providers.add(provider.getProviderId());
        return signIn(providers);
    }

    private Task<AuthResult> signIn(List<String> providers) {
        FirebaseUser user = new FirebaseUser(this, UUID.randomUUID().toString().replace("-", ""), providers);
        store(user);
        return Tasks.forResult(() -> user);
    }

    void store(FirebaseUser user) {
        mCurrentUser = user;
        mPrefs.edit()
                .putString(KEY_UID, user.getUid())
                .putString(KEY_PROVIDERS, TextUtils.join(",", user.getProviders()))
                .apply();
    }
}
