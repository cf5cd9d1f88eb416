// Stand-in for LiveEventBus (com.jeremyliao:live-event-bus-x, not served by any registry): a small event bus on androidx LiveData, called members only.
package com.jeremyliao.liveeventbus;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * Message channels by key. A value posted on a channel reaches every observer registered on it
 * at that time. Observers registered later do not get earlier values (not sticky). As in
 * LiveEventBus' default mode, a lifecycle observer receives from its owner's creation until its
 * destruction (also while stopped) and is removed on destruction.
 */
public final class LiveEventBus {
    private static final Map<String, Observable<Object>> BUS = new HashMap<>();

    private LiveEventBus() {
    }

    public static Observable<Object> get(String key) {
        return get(key, Object.class);
    }

    /**
     * The channel for key; the class only types the values, every key has one channel.
     */
    @SuppressWarnings("unchecked")
    public static synchronized <T> Observable<T> get(String key, Class<T> type) {
        Observable<Object> observable = BUS.get(key);
        if (observable == null) {
            observable = new Observable<>();
            BUS.put(key, observable);
        }
        return (Observable<T>) observable;
    }

    /**
     * One channel. post and postDelay can be called from any thread; observers are called on the
     * main thread, once per posted value.
     */
    public static final class Observable<T> {
        private final Handler mMainHandler = new Handler(Looper.getMainLooper());
        private final EventLiveData<T> mLiveData = new EventLiveData<>();

        public void post(T value) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                mLiveData.setValue(value);
            } else {
                mMainHandler.post(() -> mLiveData.setValue(value));
            }
        }

        public void postDelay(T value, long delay) {
            mMainHandler.postDelayed(() -> mLiveData.setValue(value), delay);
        }

        /**
         * Must be called on the main thread. Ignored when the owner is already destroyed.
         */
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<T> observer) {
            Lifecycle lifecycle = owner.getLifecycle();
            if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                return;
            }
            final int startVersion = mLiveData.mVersion;
            Observer<T> wrapper = value -> {
                // Skips the value the channel already held when the observer was added.
                if (mLiveData.mVersion > startVersion) {
                    observer.onChanged(value);
                }
            };
            mLiveData.observeForever(wrapper);
            lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    mLiveData.removeObserver(wrapper);
                }
            });
        }
    }

    /**
     * Counts the values set, so that observers can tell values set after they were added.
     */
    private static final class EventLiveData<T> extends MutableLiveData<T> {
        int mVersion;

        @Override
        public void setValue(T value) {
            mVersion++;
            super.setValue(value);
        }
    }
}
