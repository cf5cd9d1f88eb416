/*
 * Declares the backend calls as Retrofit methods; each returns an RxJava Observable of the
 * HttpResult envelope, which BaseHttpMethods unwraps through HttpResultFunc and runs off the main
 * thread.
 */
package com.lanriza.kit.net;

import com.lanriza.kit.bean.item.UpdateInfo;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The endpoints every app of the kit has. Paths are relative to the base URL; account is the
 * account id, pkg the app's package name.
 */
public interface IHttpService {

    /**
     * A GET query parameter, so the request becomes service/get/static?id=... on the base URL.
     */
    @GET("service/get/static")
    Observable<HttpResult<StaticInfo>> getStaticHtml(@Query("id") String id);

    @FormUrlEncoded
    @POST("service/add/feedback")
    Observable<HttpResult<Integer>> addFeedback(@Field("account") String account, @Field("pkg") String pkg,
                                                @Field("email") String email, @Field("content") String content);

    @GET("service/get/pushapps")
    Observable<HttpResult<List<PushAppInfo>>> getPushApps(@Query("pkg") String pkg);

    /**
     * All six fields travel in one form-encoded POST body; purchaseTime is written as its decimal
     * number.
     */
    @FormUrlEncoded
    @POST("service/submit/order")
    Observable<HttpResult<String>> submitOrder(@Field("account") String account, @Field("pkg") String pkg,
                                               @Field("orderId") String orderId, @Field("sku") String sku,
                                               @Field("purchaseToken") String purchaseToken, @Field("purchaseTime") long purchaseTime);

    /**
     * The check that the version is newer than the installed one happens in BaseHttpMethods.
     */
    @GET("service/get/apk")
    Observable<HttpResult<UpdateInfo>> requestApkInfo(@Query("pkg") String pkg);

    @FormUrlEncoded
    @POST("service/submit/token")
    Observable<HttpResult<String>> submitFirebaseToken(@Field("account") String account, @Field("pkg") String pkg,
                                                       @Field("token") String token);
}
