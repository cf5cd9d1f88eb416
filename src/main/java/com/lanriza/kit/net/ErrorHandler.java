package com.lanriza.kit.net;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Error consumer of a request: hands the failure to the request's subscriber.
 */
public class ErrorHandler implements Consumer<Throwable> {
    private final ZSubscriber<?> mSubscriber;

    public ErrorHandler(ZSubscriber<?> subscriber) {
        mSubscriber = subscriber;
    }

    @Override
    public void accept(Throwable throwable) {
        mSubscriber.onError(throwable);
    }
}
