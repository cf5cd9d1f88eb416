// Stand-in for Firebase Auth (not served): a user local to this device, with the providers it signed in with.
package com.google.firebase.auth;

import android.app.Activity;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A user without providers is anonymous. Its provider data always starts with the "firebase"
 * entry; each linked provider adds one, named after the provider (e.g. "Google").
 */
public class FirebaseUser {
    static final String PROVIDER_FIREBASE = "firebase";

    private final FirebaseAuth mAuth;
    private final String mUid;
    private final List<String> mProviders;

    FirebaseUser(FirebaseAuth auth, String uid, List<String> providers) {
        mAuth = auth;
        mUid = uid;
        mProviders = new ArrayList<>(providers);
    }

    public String getUid() {
        return mUid;
    }

    public boolean isAnonymous() {
        return mProviders.isEmpty();
    }

    public List<? extends UserInfo> getProviderData() {
        List<UserInfo> data = new ArrayList<>();
        data.add(new ProviderInfo(PROVIDER_FIREBASE, null));
        for (String provider : mProviders) {
            data.add(new ProviderInfo(provider, displayNameOf(provider)));
        }
        return data;
    }

    /**
     * Adds the provider to this user and keeps its uid, as linking an anonymous user does.
     */
    public Task<AuthResult> startActivityForLinkWithProvider(Activity activity, OAuthProvider provider) {
        if (!mProviders.contains(provider.getProviderId())) {
            mProviders.add(provider.getProviderId());
        }
        mAuth.store(this);
        return Tasks.forResult(() -> this);
    }

    List<String> getProviders() {
        return mProviders;
    }

    /** "google.com" gives "Google". */
    private static String displayNameOf(String provider) {
        String name = provider.split("\\.")[0];
        return name.isEmpty() ? provider : name.substring(0, 1).toUpperCase(Locale.ROOT) + name.substring(1);
    }

    private static class ProviderInfo implements UserInfo {
        private final String providerId;
        private final String displayName;

        ProviderInfo(String providerId, String displayName) {
            this.providerId = providerId;
            this.displayName = displayName;
        }

        @Override
        public String getProviderId() {
            return providerId;
        }

        @Override
        public String getDisplayName() {
            return displayName;
        }

        @Override
        public Uri getPhotoUrl() {
            return null;
        }
    }
}
