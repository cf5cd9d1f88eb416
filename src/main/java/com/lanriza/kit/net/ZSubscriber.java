package com.lanriza.kit.net;

import com.z048.common.utils.Logger;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Callback of a request: accept gets the unwrapped data on the main thread, onError any failure
 * (network, server code, or an exception thrown by accept).
 */
public abstract class ZSubscriber<T> implements Consumer<T> {

    public void onError(Throwable e) {
        Logger.e("request failed: " + e);
    }
}
