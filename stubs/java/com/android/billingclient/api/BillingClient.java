// Stand-in for Google Play Billing (not served): a client with no store behind it. It connects and describes any product
// asked for, but every purchase flow ends as cancelled by the user with no purchases, and nothing is owned, so nothing is ever paid.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Callbacks arrive on the main thread, as from the real client.
 */
public class BillingClient {

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ERROR = 6;
        public static final int ITEM_NOT_OWNED = 8;
        public static final int SERVICE_DISCONNECTED = -1;

        private BillingResponseCode() {
        }
    }

    /**
     * Test hook, package-private and null outside tests: only test code in this package sets it.
     * When set, the next purchase flow ends paid with this purchase instead of cancelled (and the
     * hook is cleared). No property, key, setting or date reaches it.
     */
    static Purchase sTestPurchase;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener mPurchasesUpdatedListener;
    private boolean mReady;

    private BillingClient(PurchasesUpdatedListener listener) {
        mPurchasesUpdatedListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return mReady;
    }

    public void startConnection(BillingClientStateListener listener) {
        mHandler.post(() -> {
            mReady = true;
            listener.onBillingSetupFinished(result(BillingResponseCode.OK, null));
        });
    }

    public void endConnection() {
        mReady = false;
    }

    /**
     * Describes every asked product by its id and type; it has no prices.
     */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        mHandler.post(() -> {
            if (!mReady) {
                listener.onSkuDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED, "not connected"), null);
                return;
            }
            List<SkuDetails> list = new ArrayList<>();
            try {
                for (String sku : params.getSkusList()) {
                    list.add(new SkuDetails(new JSONObject().put("productId", sku).put("type", params.getSkuType()).toString()));
                }
            } catch (JSONException e) {
                listener.onSkuDetailsResponse(result(BillingResponseCode.ERROR, e.getMessage()), null);
                return;
            }
            listener.onSkuDetailsResponse(result(BillingResponseCode.OK, null), list);
        });
    }

    /**
     * Opens no purchase screen: the flow ends at once as cancelled by the user, without purchases
     * (unless a test has set sTestPurchase).
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!mReady) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED, "not connected");
        }
        Purchase paid = sTestPurchase;
        sTestPurchase = null;
        if (paid != null) {
            mHandler.post(() -> mPurchasesUpdatedListener.onPurchasesUpdated(
                    result(BillingResponseCode.OK, null), Collections.singletonList(paid)));
            return result(BillingResponseCode.OK, null);
        }
        mHandler.post(() -> mPurchasesUpdatedListener.onPurchasesUpdated(
                result(BillingResponseCode.USER_CANCELED, "purchase cancelled"), null));
        return result(BillingResponseCode.OK, null);
    }

    /**
     * Nothing is ever bought here, so no purchase token is known.
     */
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        mHandler.post(() -> listener.onAcknowledgePurchaseResponse(
                result(BillingResponseCode.ITEM_NOT_OWNED, "no purchase with this token")));
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    public static class Builder {
        private PurchasesUpdatedListener mListener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            mListener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(mListener);
        }
    }
}
