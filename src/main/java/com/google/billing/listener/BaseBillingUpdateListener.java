/*
 * Abstract callbacks for billing events: setup completion, SKU detail query success or failure,
 * purchase updates, cancellation and failure, purchase history, acknowledgement, and consumption.
 * Failure callbacks carry a response code and a debug message, and the rest carry Play Billing
 * library types.
 */
package com.google.billing.listener;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

/**
 * 基本 结账回调
 *
 */
public abstract class BaseBillingUpdateListener {

    /**
     * 启动结帐初始化成功
     */
    public abstract void onBillingClientSetupFinished();


    /**
     * 请求商品详情成功
     *
     * @param skuDetailsList 商品详情
     */
    public abstract void onQuerySkuDetailSuccess(List<SkuDetails> skuDetailsList);

    /**
     * 请求商品详情失败
     *
     * @param responseCode 错误响应码
     * @param debugMessage 错误信息
     */
    public abstract void onQuerySkuDetailFailure(int responseCode, String debugMessage);


    /**
     * 状态更新
     *
     * @param purchases 订阅
     */
    public abstract void onPurchasesUpdated(List<Purchase> purchases);

    /**
     * 取消订阅状态
     */
    public abstract void onPurchasesCancel();

    /**
     * 订阅失败
     *
     * @param responseCode 错误响应码
     * @param debugMessage 错误信息
     */
    public abstract void onPurchasesFailure(int responseCode, String debugMessage);

    /**
     * Receives the BillingResult of a purchase history query together with the records it
     * returned.
     */
    public abstract void onPurchaseHistoryResponse(@NonNull BillingResult billingResult, final List<PurchaseHistoryRecord> purchaseHistoryRecords);

    /**
     * Receives the BillingResult of an acknowledge request.
     */
    public abstract void onAcknowledgePurchaseResponse(@NonNull final BillingResult billingResult);

    /**
     * Receives a token together with the BillingResult of a consume request.
     */
    public abstract void onConsumeFinished(String token,@NonNull final BillingResult billingResult);
}
