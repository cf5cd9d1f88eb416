package com.lanriza.kit.net;

import android.content.pm.PackageManager;

import androidx.core.content.pm.PackageInfoCompat;

import com.google.gson.JsonObject;
import com.lanriza.kit.base.BaseApplication;
import com.lanriza.kit.bean.Account;
import com.lanriza.kit.bean.item.UpdateInfo;

import java.lang.reflect.ParameterizedType;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit access to the app's backend. The subclass names its service interface S as the type
 * argument; mService is built from it on the flavor's base URL, which the system property
 * clean.backend.url replaces when set (it must end with a slash). Every request runs on the io
 * scheduler and calls its subscriber on the main thread.
 */
public abstract class BaseHttpMethods<S extends IHttpService> {
    public static final String PROPERTY_BACKEND_URL = "clean.backend.url";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    protected S mService;

    protected BaseHttpMethods() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request.Builder builder = chain.request().newBuilder();
                    Map<String, String> header = getHeader();
                    if (header != null) {
                        for (Map.Entry<String, String> entry : header.entrySet()) {
                            builder.header(entry.getKey(), entry.getValue());
                        }
                    }
                    return chain.proceed(builder.build());
                })
                .build();
        String baseUrl = System.getProperty(PROPERTY_BACKEND_URL, BaseApplication.getInstance().getFlavors().getBaseUrl());
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
        mService = retrofit.create(getServiceClass());
    }

    @SuppressWarnings("unchecked")
    private Class<S> getServiceClass() {
        ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
        return (Class<S>) type.getActualTypeArguments()[0];
    }

    /**
     * Headers added to every request; null for none.
     */
    public abstract Map<String, String> getHeader();

    /**
     * JSON body with the account id, package name and device id:
     * {"account":...,"pkg":...,"uuid":...}.
     */
    protected RequestBody createRequestBody() {
        Account account = getAccount();
        JsonObject json = new JsonObject();
        json.addProperty("account", account.getAccountId());
        json.addProperty("pkg", getPackageName());
        json.addProperty("uuid", account.getDeviceId());
        return RequestBody.create(JSON, json.toString());
    }

    /**
     * Page URLs for id (the package name of the app whose pages are shown).
     */
    public void getStaticHtml(String id, ZSubscriber<StaticInfo> subscriber) {
        request(mService.getStaticHtml(id).map(new HttpResultFunc<>("service/get/static")), subscriber);
    }

    public void addFeedback(String email, String content, ZSubscriber<Integer> subscriber) {
        request(mService.addFeedback(getAccount().getAccountId(), getPackageName(), email, content)
                .map(new HttpResultFunc<>("service/add/feedback")), subscriber);
    }

    public void getPushApps(ZSubscriber<List<PushAppInfo>> subscriber) {
        request(mService.getPushApps(getPackageName()).map(new HttpResultFunc<>("service/get/pushapps")), subscriber);
    }

    /**
     * Reports a Play purchase; the server answers with a message once it has checked it.
     */
    public void submitOrder(String orderId, String sku, String purchaseToken, long purchaseTime, ZSubscriber<String> subscriber) {
        request(mService.submitOrder(getAccount().getAccountId(), getPackageName(), orderId, sku, purchaseToken, purchaseTime)
                .map(new HttpResultFunc<>("service/submit/order")), subscriber);
    }

    /**
     * Asks for the newest APK. Only a version newer than the installed one reaches accept; an
     * equal or older one ends in onError, like a failed request.
     */
    public void requestApkInfo(ZSubscriber<UpdateInfo> subscriber) {
        request(mService.requestApkInfo(getPackageName())
                .map(new HttpResultFunc<>("service/get/apk"))
                .map(updateInfo -> {
                    if (updateInfo.getVersionCode() <= getInstalledVersionCode()) {
                        throw new IllegalStateException("no newer version than the installed one");
                    }
                    return updateInfo;
                }), subscriber);
    }

    public void submitFirebaseToken(String token, ZSubscriber<String> subscriber) {
        request(mService.submitFirebaseToken(getAccount().getAccountId(), getPackageName(), token)
                .map(new HttpResultFunc<>("service/submit/token")), subscriber);
    }

    private <T> void request(Observable<T> observable, ZSubscriber<T> subscriber) {
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber, new ErrorHandler(subscriber));
    }

    private Account getAccount() {
        return BaseApplication.getInstance().getAccountConfig().getAccount();
    }

    private String getPackageName() {
        return BaseApplication.getInstance().getPackageName();
    }

    private long getInstalledVersionCode() throws PackageManager.NameNotFoundException {
        BaseApplication application = BaseApplication.getInstance();
        return PackageInfoCompat.getLongVersionCode(application.getPackageManager().getPackageInfo(application.getPackageName(), 0));
    }
}
