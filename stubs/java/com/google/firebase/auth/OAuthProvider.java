// Stand-in for Firebase Auth (not served): names the provider a sign-in goes through.
package com.google.firebase.auth;

public class OAuthProvider {
    private final String mProviderId;

    private OAuthProvider(String providerId) {
        mProviderId = providerId;
    }

    public static Builder newBuilder(String providerId) {
        return new Builder(providerId);
    }

    public String getProviderId() {
        return mProviderId;
    }

    /**
     * Offers no scopes or custom parameters, unlike the public Builder.
     */
    public static class Builder {
        private final String mProviderId;

        Builder(String providerId) {
            mProviderId = providerId;
        }

        public OAuthProvider build() {
            return new OAuthProvider(mProviderId);
        }
    }
}
