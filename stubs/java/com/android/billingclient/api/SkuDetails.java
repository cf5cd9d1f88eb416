// Stand-in for Google Play Billing (not served): a product's details, read from their JSON form.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    private final JSONObject mJson;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        mJson = new JSONObject(jsonSkuDetails);
    }

    @Override
    public String toString() {
        return "SkuDetails: " + mJson;
    }
}
