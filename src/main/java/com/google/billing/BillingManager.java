/*
 * Wraps one Play BillingClient, built with this object as its purchase listener, and reports every
 * outcome to the single listener given at construction. Call startServiceConnection first. Once
 * its callback reports OK, launchBillingFlow looks up one product and opens the flow for it. The
 * result of that flow comes back through onPurchasesUpdated, which sorts it by response code into
 * updated, cancelled or failed. acknowledgePurchase hands its result straight to the listener, and
 * destroy ends the connection.
 */
package com.google.billing;

import android.app.Activity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.google.billing.listener.BaseBillingUpdateListener;
import com.google.billing.utils.LogUtils;

import java.util.Collections;
import java.util.List;

/**
 * Play billing for one screen: connects, runs the purchase flow of one product and acknowledges
 * purchases, reporting each outcome to the listener.
 */
public class BillingManager implements PurchasesUpdatedListener {
    private final Activity mActivity;
    private final BaseBillingUpdateListener mListener;
    private final BillingClient mBillingClient;

    public BillingManager(Activity activity, BaseBillingUpdateListener listener) {
        mActivity = activity;
        mListener = listener;
        // setListener(this) makes the client deliver the result of every flow it launches to
        // onPurchasesUpdated below, so that method is the one route by which purchases reach the
        // listener.
        mBillingClient = BillingClient.newBuilder(activity)
                .setListener(this)
                .enablePendingPurchases()
                .build();
    }

    /**
     * Connects to the billing service. On success the listener's onBillingClientSetupFinished runs,
     * then executeOnSuccess; a failed connection is reported as a purchase failure.
     */
    public void startServiceConnection(Runnable executeOnSuccess) {
        // startConnection returns at once, and the callback below runs later, so executeOnSuccess
        // is the way to queue work that needs a connected client.
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                LogUtils.d("onBillingSetupFinished: " + billingResult.getResponseCode());
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    mListener.onBillingClientSetupFinished();
                    // executeOnSuccess may be null. It runs after onBillingClientSetupFinished, so
                    // the listener has seen the setup before that work starts.
                    if (executeOnSuccess != null) {
                        executeOnSuccess.run();
                    }
                } else {
                    // A failed connection goes to the same callback as a failed purchase, so the
                    // listener can tell them apart only by the response code.
                    mListener.onPurchasesFailure(billingResult.getResponseCode(), billingResult.getDebugMessage());
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // A lost connection is only logged. This class makes no attempt to reconnect.
                LogUtils.w("onBillingServiceDisconnected");
            }
        });
    }

    /**
     * Looks the product up and starts its purchase flow; the outcome comes to onPurchasesUpdated.
     *
     * @param skuType "subs" or "inapp"
     */
    public void launchBillingFlow(String skuId, String skuType) {
        // The query asks for exactly one product id, so a non-empty result has the wanted product
        // at index 0.
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(Collections.singletonList(skuId))
                .setType(skuType)
                .build();
        mBillingClient.querySkuDetailsAsync(params, (billingResult, skuDetailsList) -> {
            // An OK response with a null or empty list, such as for an unknown skuId, also counts
            // as a failure and is reported with the OK code.
            if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK
                    || skuDetailsList == null || skuDetailsList.isEmpty()) {
                mListener.onQuerySkuDetailFailure(billingResult.getResponseCode(), billingResult.getDebugMessage());
                return;
            }
            mListener.onQuerySkuDetailSuccess(skuDetailsList);
            SkuDetails skuDetails = skuDetailsList.get(0);
            BillingResult result = mBillingClient.launchBillingFlow(mActivity,
                    BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build());
            // OK here only means the purchase screen opened. The purchase itself arrives later in
            // onPurchasesUpdated.
            if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                mListener.onPurchasesFailure(result.getResponseCode(), result.getDebugMessage());
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        int code = billingResult.getResponseCode();
        LogUtils.d("onPurchasesUpdated: " + code);
        // An OK code with null purchases does not match this branch. It falls to the failure call,
        // which then carries the OK code.
        if (code == BillingClient.BillingResponseCode.OK && purchases != null) {
            mListener.onPurchasesUpdated(purchases);
        } else if (code == BillingClient.BillingResponseCode.USER_CANCELED) {
            mListener.onPurchasesCancel();
        } else {
            mListener.onPurchasesFailure(code, billingResult.getDebugMessage());
        }
    }

    /**
     * Confirms a purchase to Play, which otherwise refunds it after three days.
     */
    public void acknowledgePurchase(String purchaseToken) {
        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build();
        // The method reference passes the BillingResult on unchanged, so both success and failure
        // reach onAcknowledgePurchaseResponse.
        mBillingClient.acknowledgePurchase(params, mListener::onAcknowledgePurchaseResponse);
    }

    public void destroy() {
        // Ends the connection opened by startServiceConnection. The client is final and is not
        // rebuilt here.
        mBillingClient.endConnection();
    }
}
