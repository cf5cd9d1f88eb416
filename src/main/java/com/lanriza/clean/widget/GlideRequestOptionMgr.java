/*
 * A process-wide singleton that caches Glide RequestOptions whose placeholder and error images
 * come from a drawable resource. It keeps one cache per method, keyed by resource id. The instance
 * is created on the first get() through the holder class.
 */
package com.lanriza.clean.widget;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.RequestOptions;
import com.lanriza.clean.CustomApplication;
import com.z048.common.utils.Logger;

import java.util.HashMap;
import java.util.Map;

public class GlideRequestOptionMgr {

    public static GlideRequestOptionMgr get() {
        return SingletonHolder.DEFAULT_MANAGER;
    }

    private static class SingletonHolder {
        private static final GlideRequestOptionMgr DEFAULT_MANAGER = new GlideRequestOptionMgr();
    }

    /**
     * The key is the resource id alone, so the radius given on the first call for an id is the one
     * kept, and later radii for that id are ignored.
     */
    Map<Integer, RequestOptions> mOptionsMap = new HashMap<>();
    Map<Integer, RequestOptions> mOptionsSmallMap = new HashMap<>();

    public RequestOptions getRequestOption(int resId, int radius) {
        if (mOptionsMap.containsKey(resId)) {
            return mOptionsMap.get(resId);
        }
        Logger.e("newResId==" + resId);
        Drawable drawable = CustomApplication.getInstance().getDrawable(resId);
        // The second argument is 0.38 of the radius, truncated: radius 100 gives 38, radius 10
        // gives 3.
        CustomFormatDrawable customFormatDrawable = new CustomFormatDrawable(drawable, radius, (int) (radius * 0.38));
        RequestOptions options = new RequestOptions().placeholder(customFormatDrawable).error(customFormatDrawable);
        mOptionsMap.put(resId, options);
        return mOptionsMap.get(resId);
    }

    public RequestOptions getRequestOptionSmall(int resId) {
        if (mOptionsSmallMap.containsKey(resId)) {
            return mOptionsSmallMap.get(resId);
        }
        // The small variant uses the raw resource without wrapping it in CustomFormatDrawable.
        RequestOptions options = new RequestOptions().placeholder(resId).error(resId);
        mOptionsSmallMap.put(resId, options);
        return mOptionsSmallMap.get(resId);
    }

}
