package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/** Test-only: makes the billing stand-in's next purchase flow end paid (see BillingClient.sTestPurchase). */
public final class TestBilling {
    private TestBilling() {
    }

    public static void payNext(String orderId, String sku, String purchaseToken, long purchaseTime) throws JSONException {
        BillingClient.sTestPurchase = new Purchase(new JSONObject().put("orderId", orderId).put("productId", sku)
                .put("purchaseToken", purchaseToken).put("purchaseTime", purchaseTime).toString(), "");
    }
}
