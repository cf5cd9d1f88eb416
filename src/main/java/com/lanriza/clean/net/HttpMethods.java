/*
 * Single shared entry point for two backend calls. Each call takes an Observable from the
 * inherited service and unwraps the HttpResult envelope with HttpResultFunc. The network work runs
 * on the IO scheduler and the data reaches the ZSubscriber on the Android main thread. Failures go
 * to an ErrorHandler wrapping that same subscriber. The instance is created by a static holder
 * class the first time getInstance is called.
 */
package com.lanriza.clean.net;

import com.lanriza.clean.entity.net.ProductInfo;
import com.lanriza.kit.base.BaseApplication;
import com.lanriza.kit.net.BaseHttpMethods;
import com.lanriza.kit.net.BaseInitInfo;
import com.lanriza.kit.net.ErrorHandler;
import com.lanriza.kit.net.HttpResult;
import com.lanriza.kit.net.HttpResultFunc;
import com.lanriza.kit.net.ZSubscriber;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class HttpMethods extends BaseHttpMethods<HttpService> {

    public static HttpMethods getInstance(){
        return SingleonHolder.instance;
    }
    /**
     * Private, so getInstance is the only way to obtain the instance.
     */
    private HttpMethods() {
    }

    @Override
    public Map<String, String> getHeader() {
        return null;
    }

    /**
     * Posts the payload from the inherited createRequestBody and emits the product list taken out
     * of the result envelope.
     */
    public void requestProductList(ZSubscriber<List<ProductInfo>> subscriber){
        mService.requestProductList(createRequestBody())
                .map(new HttpResultFunc<>("space"))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber, new ErrorHandler(subscriber));
    }

    public void requestInitInfo(ZSubscriber<BaseInitInfo> subscriber){
        // The account id, package name and device id are read from the application's account
        // config at call time, so that config and its account must already be available.
        mService.requestInitInfo(BaseApplication.getInstance().getAccountConfig().getAccount().getAccountId(), BaseApplication.getInstance().getPackageName(), BaseApplication.getInstance().getAccountConfig().getAccount().getDeviceId())
                .map(new HttpResultFunc<BaseInitInfo>("/aserver/service/get/init"){
                    // Runs the default handling first, then copies the envelope's timestamp onto
                    // the BaseInitInfo so subscribers receive it with the data.
                    @Override
                    public void overrideData(HttpResult result) {
                        super.overrideData(result);
                        ((BaseInitInfo)result.getData()).setTimestamp(result.getTimestamp());
                    }
                })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber, new ErrorHandler(subscriber));
    }

    /**
     * The JVM initialises this class only on first access, which makes creating the instance lazy
     * and thread-safe without locking.
     */
    public static class SingleonHolder{
        private static final HttpMethods instance = new HttpMethods();
    }
}
