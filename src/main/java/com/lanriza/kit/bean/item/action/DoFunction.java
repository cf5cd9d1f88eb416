package com.lanriza.kit.bean.item.action;

import android.content.Context;

import com.lanriza.kit.bean.item.ItemData;

/**
 * What a tap on an item does. An interceptor set on it runs first and may take the tap over
 * (e.g. to ask for a permission screen), in which case perform is not called.
 */
public abstract class DoFunction {

    /**
     * Returns true when it has handled the tap, false to let the action go on.
     */
    public interface Interceptor {
        boolean intercept(DoFunction action, ItemData data);
    }

    private Interceptor mInterceptor;

    public abstract void perform(Context context, ItemData data);

    public void setInterceptor(Interceptor interceptor) {
        mInterceptor = interceptor;
    }

    /**
     * Runs the interceptor, then perform unless the interceptor took the tap.
     */
    public void execute(Context context, ItemData data) {
        if (mInterceptor != null && mInterceptor.intercept(this, data)) {
            return;
        }
        perform(context, data);
    }
}
