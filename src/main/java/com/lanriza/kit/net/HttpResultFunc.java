package com.lanriza.kit.net;

import com.z048.common.utils.Logger;

import io.reactivex.rxjava3.functions.Function;

/**
 * Unwraps an envelope to its data. A failure code or a missing data part becomes an error that
 * names the path, so the subscriber's onError gets it.
 */
public class HttpResultFunc<T> implements Function<HttpResult<T>, T> {
    private final String path;

    public HttpResultFunc(String path) {
        this.path = path;
    }

    @Override
    public T apply(HttpResult<T> result) throws Throwable {
        if (!result.isSuccess()) {
            throw new IllegalStateException(path + ": code " + result.getCode() + ", " + result.getMsg());
        }
        if (result.getData() == null) {
            throw new IllegalStateException(path + ": no data");
        }
        overrideData(result);
        return result.getData();
    }

    /**
     * Hook to adjust a successful result's data before it is handed on; the data is never null
     * here.
     */
    public void overrideData(HttpResult result) {
        Logger.d(path + " >> code " + result.getCode());
    }
}
