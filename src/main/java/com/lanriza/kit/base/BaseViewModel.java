package com.lanriza.kit.base;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the screens' ViewModels. Besides its own LiveData fields a subclass can publish values
 * under string keys: the screen observes withMutable(key, type), the model calls postValue(key,
 * value).
 */
public class BaseViewModel extends ViewModel {
    private final Map<String, MutableLiveData> mMutables = new HashMap<>();

    /**
     * The LiveData under key, created when it does not exist yet. A value posted before it is
     * observed is delivered on observe.
     */
    public <T> MutableLiveData<T> withMutable(String key, Class<T> clazz) {
        return mutable(key);
    }

    /**
     * The LiveData under key, or null when neither withMutable nor postValue created it yet.
     */
    @SuppressWarnings("unchecked")
    public <T> MutableLiveData<T> getMutable(String key) {
        synchronized (mMutables) {
            return mMutables.get(key);
        }
    }

    /**
     * Posts value to the LiveData under key (created if needed); safe from any thread.
     */
    @SuppressWarnings("unchecked")
    public void postValue(String key, Object value) {
        mutable(key).postValue(value);
    }

    @SuppressWarnings("unchecked")
    private <T> MutableLiveData<T> mutable(String key) {
        synchronized (mMutables) {
            MutableLiveData<T> liveData = mMutables.get(key);
            if (liveData == null) {
                liveData = new MutableLiveData<>();
                mMutables.put(key, liveData);
            }
            return liveData;
        }
    }
}
