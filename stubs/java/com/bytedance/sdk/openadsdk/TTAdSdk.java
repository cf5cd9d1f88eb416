// Stand-in for the Pangle ad SDK (vendor repository, not served): start-up always succeeds; no Pangle ad is ever loaded.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdSdk {
    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        Log.i("TTAdSdk", "init appId=" + config.getAppId());
        callback.success();
    }

    public interface InitCallback {
        void success();

        void fail(int code, String message);
    }
}
