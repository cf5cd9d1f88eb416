/*
 * Drives a VIP subscription purchase and reports how it ends. pay stores the chosen SKU, creates a
 * BillingManager bound to the shared listener and starts its connection; when setup finishes, the
 * listener launches a "subs" flow for that SKU. Each new order id from onPurchasesUpdated goes
 * once to tellServer, which submits the order. On server success it acknowledges the token,
 * reloads init info into the account, persists the expiry timestamp and posts the matching Vip on
 * "BILL_SUCCESS"; a server error posts its message on "BILL_FAIL". Each step is also appended to a
 * log file.
 */
package com.lanriza.clean.ui.vip;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.Purchase;
import com.google.billing.BillingManager;
import com.google.billing.listener.BaseBillingUpdateListener;
import com.google.billing.listener.SimpleBillingUpdateListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lanriza.clean.Config;
import com.lanriza.clean.entity.item.ItemFactory;
import com.lanriza.clean.firebase.FirebaseEvents;
import com.lanriza.clean.net.HttpMethods;
import com.lanriza.kit.base.BaseViewModel;
import com.lanriza.kit.bean.Vip;
import com.lanriza.kit.bean.VipInfo;
import com.lanriza.kit.net.BaseInitInfo;
import com.lanriza.kit.net.ZSubscriber;
import com.z048.common.utils.Logger;
import com.z048.common.utils.MmkvUtil;

import java.util.ArrayList;
import java.util.List;

public class VipViewModel extends BaseViewModel {
    private MutableLiveData<String> mText;
    /**
     * Replaced on each pay call; read by the listener callbacks and by tellServer to acknowledge,
     * and destroyed in onCleared.
     */
    private BillingManager billingManager;
    /**
     * SKU of the latest pay call, read only when billing setup finishes, so a second pay before
     * that point changes which product is launched.
     */
    private String productId;
    private final List<Vip> vipList;
    /**
     * Order ids already sent to the server during this view model's life, kept in memory only,
     * used to skip repeated deliveries of the same purchase.
     */
    List<String> orderIdsList = new ArrayList<>();

    private static final String TAG = "MG-Billing";
    private String logFile;
    public LiveData<String> getText() {
        return mText;
    }

    public VipViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is dashboard fragment");
        vipList = ItemFactory.createVipList();
        // Log path at the external storage root; billing steps are appended here with
        // Logger.fileAppend.
        logFile = Environment.getExternalStorageDirectory().getPath()+"/"+"billing.log";
    }

    public void pay(Activity activity,String sku, Runnable runnable) {
        // productId must be set before the connection starts, because the setup callback reads it
        // to launch the flow.
        productId = sku;
        billingManager = new BillingManager(activity, billingUpdateListener);
        billingManager.startServiceConnection(runnable);
        Logger.fileAppend(logFile,"发起购买" + sku + "\n");
        FirebaseEvents.insertCallPay();
    }

    BaseBillingUpdateListener billingUpdateListener = new SimpleBillingUpdateListener(){

        @Override
        public void onBillingClientSetupFinished() {
            Logger.fileAppend(logFile,"onBillingClientSetupFinished\n");
            Log.e(TAG, "onBillingClientSetupFinished");
            if (null != billingManager) {
                // "subs" matches the Play Billing subscription type string, so productId is
                // launched as a subscription.
                billingManager.launchBillingFlow(productId, "subs");
            }
        }

        @Override
        public void onPurchasesUpdated(List<Purchase> purchases) {
            if (purchases != null && purchases.size() > 0) {
                Log.e(TAG, "购买成功返回");
                Logger.fileAppend(logFile,"购买成功返回" + "\n");
                for (Purchase purchase : purchases) {
                    // Each order id reaches tellServer at most once per view model; e.g. the same
                    // order delivered twice is submitted on the first delivery only.
                    if (!orderIdsList.contains(purchase.getOrderId())) {
                        orderIdsList.add(purchase.getOrderId());
                        Log.e(TAG, "购买成功：" + purchase.getOrderId());
                        Logger.fileAppend(logFile,purchase.getOrderId() + "\n");
                        tellServer(purchase.getOrderId(), purchase.getSku(), purchase.getPurchaseToken(), purchase.getPurchaseTime());
                    }
                }
            }
        }

        @Override
        public void onPurchasesCancel() {
            Log.e(TAG, "取消购买");
            Logger.fileAppend(logFile,"取消购买" + "\n");
            FirebaseEvents.insertPurchasesCancel();
        }

        @Override
        public void onPurchasesFailure(int code, String message) {
            String msg = "购买失败[code：" + code + ",message：" + message + "]";
            Log.e(TAG, msg);
            Logger.fileAppend(logFile,msg + "\n");
            FirebaseEvents.insertPurchasesFailure();
        }
    };

    /**
     * 通知服务端
     *
     * @param orderId
     * @param sku
     * @param purchaseToken
     * @param purchaseTime
     */
    private void tellServer(String orderId, String sku, String purchaseToken, long purchaseTime) {
        Log.e(TAG, "通知服务端：" + String.format("orderId=%s,sku=%s,purchaseTime=%s", orderId, sku, purchaseTime));
        HttpMethods.getInstance().submitOrder(orderId, sku, purchaseToken, purchaseTime, new ZSubscriber<String>() {
            @Override
            public void accept(String s) throws Throwable {
                // Runs only after the server accepted the order, so on a server error the
                // acknowledgement below is never reached on this path.
                Log.d(TAG, "通知服务端成功：" + String.format("orderId=%s,message=%s", orderId, s));
                //确认消耗掉
                billingManager.acknowledgePurchase(purchaseToken);
                HttpMethods.getInstance().requestInitInfo(new ZSubscriber<BaseInitInfo>() {
                    @Override
                    public void accept(BaseInitInfo baseInitInfo) throws Throwable {
                        Logger.d("timestamp>>" + baseInitInfo.getTimestamp() + " ,appId>>" + baseInitInfo.getAppId() + " ,vips>>" + baseInitInfo.getVipInfos().size());
                        // Stamps every VipInfo with the response's server timestamp before the
                        // list is handed to the account.
                        for (int i = 0; i < baseInitInfo.getVipInfos().size(); i++) {
                            ((VipInfo) baseInitInfo.getVipInfos().get(i)).setServerTimestamp(baseInitInfo.getTimestamp());
                        }
                        Config.get().getAccount().setVipInfos(baseInitInfo.getVipInfos());
                        // Read after setVipInfos so the persisted expiry reflects the new VIP
                        // infos.
                        MmkvUtil.put("VipExpireTimestamp",Config.get().getAccount().getVipExpireTimestamp());
                        // Posts the first Vip whose productId equals the purchased sku; if none
                        // matches, nothing is posted on BILL_SUCCESS.
                        for (Vip item : vipList) {
                            if (sku.equals(item.getProductId())) {
                                LiveEventBus.get("BILL_SUCCESS").post(item);
                                break;
                            }
                        }
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Log.e(TAG, "通知服务端失败：" + String.format("orderId=%s,error=%s", orderId, e.getMessage()));
                LiveEventBus.get("BILL_FAIL").post(e.getMessage());
            }
        });
        // Runs right after the request is issued, without waiting for the server result, so it
        // fires for failed submissions too.
        FirebaseEvents.insertPurchases(sku);
    }


    @Override
    protected void onCleared() {
        super.onCleared();
        if (null != billingManager) {
            billingManager.destroy();
        }
    }

    public List<Vip> getVipList() {
        return vipList;
    }
}
