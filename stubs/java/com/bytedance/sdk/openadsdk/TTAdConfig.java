// Stand-in for the Pangle ad SDK (vendor repository, not served): the SDK's start-up settings.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    private final String mAppId;

    private TTAdConfig(String appId) {
        mAppId = appId;
    }

    public String getAppId() {
        return mAppId;
    }

    public static class Builder {
        private String mAppId;

        public Builder appId(String appId) {
            mAppId = appId;
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder coppa(int coppa) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(mAppId);
        }
    }
}
