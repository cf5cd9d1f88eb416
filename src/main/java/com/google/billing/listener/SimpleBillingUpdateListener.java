/*
 * Gives each of the nine callbacks of BaseBillingUpdateListener an empty body, so a subclass
 * overrides only the few it cares about and the rest do nothing. Among BillingManager's calls,
 * none reach onPurchaseHistoryResponse or onConsumeFinished, so those two stay silent unless other
 * code calls them.
 */
package com.google.billing.listener;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

/**
 * A billing listener that ignores every callback; override the ones of interest.
 */
public class SimpleBillingUpdateListener extends BaseBillingUpdateListener {

    @Override
    public void onBillingClientSetupFinished() {
    }

    @Override
    public void onQuerySkuDetailSuccess(List<SkuDetails> skuDetailsList) {
    }

    @Override
    public void onQuerySkuDetailFailure(int responseCode, String debugMessage) {
    }

    @Override
    public void onPurchasesUpdated(List<Purchase> purchases) {
    }

    @Override
    public void onPurchasesCancel() {
    }

    @Override
    public void onPurchasesFailure(int responseCode, String debugMessage) {
    }

    @Override
    public void onPurchaseHistoryResponse(@NonNull BillingResult billingResult, List<PurchaseHistoryRecord> purchaseHistoryRecords) {
    }

    @Override
    public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
    }

    @Override
    public void onConsumeFinished(String token, @NonNull BillingResult billingResult) {
    }
}
