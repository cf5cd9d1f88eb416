/*
 * Retrofit endpoint declarations used by HttpMethods. Init info is fetched by GET with account,
 * pkg and uuid query parameters, and the product list by POST with a raw request body. Both return
 * the HttpResult envelope as an RxJava Observable.
 */
package com.lanriza.clean.net;

import com.lanriza.clean.entity.net.ProductInfo;
import com.lanriza.kit.net.BaseInitInfo;
import com.lanriza.kit.net.HttpResult;
import com.lanriza.kit.net.IHttpService;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface HttpService extends IHttpService {
    @GET("service/get/init")
    Observable<HttpResult<BaseInitInfo>> requestInitInfo(@Query("account") String account,@Query("pkg") String pkg,@Query("uuid") String uuid);

    @POST("service/get/product")
    Observable<HttpResult<List<ProductInfo>>> requestProductList(@Body RequestBody body);
}
