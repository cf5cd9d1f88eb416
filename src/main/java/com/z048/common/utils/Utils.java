package com.z048.common.utils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Utils {

    /**
     * Byte count as text with the largest fitting unit, e.g. 1536 gives "1.50KB".
     */
    public static String bytes2kb(long bytes) {
        return StringUtil.formatFileSize(bytes);
    }

    /**
     * The running Application, read from ActivityThread.currentApplication(), so no Context has to
     * be handed in. Null if the lookup fails.
     */
    @SuppressLint("PrivateApi")
    public static Application getApplicationByReflection() {
        try {
            Method method = Class.forName("android.app.ActivityThread").getMethod("currentApplication");
            return (Application) method.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A copy ordered by ascending key.
     */
    public static <K extends Comparable<? super K>, V> Map<K, V> sortByKey(Map<K, V> map) {
        List<K> keys = new ArrayList<>(map.keySet());
        Collections.sort(keys);
        Map<K, V> result = new LinkedHashMap<>();
        for (K key : keys) {
            result.put(key, map.get(key));
        }
        return result;
    }

    /**
     * A copy ordered by descending value (largest first). The result is a LinkedHashMap, so it can
     * be cast to HashMap.
     */
    public static <K, V extends Comparable<? super V>> Map<K, V> sortMapByValueRe(Map<K, V> map) {
        List<Map.Entry<K, V>> entries = new ArrayList<>(map.entrySet());
        Collections.sort(entries, (o1, o2) -> o2.getValue().compareTo(o1.getValue()));
        Map<K, V> result = new LinkedHashMap<>();
        for (Map.Entry<K, V> entry : entries) {
            result.put(entry.getKey(), entry.getValue());
        }
        return result;
    }

    /**
     * Draws the drawable into a new bitmap at its intrinsic size. Null when it has no positive size.
     */
    public static Bitmap convertToBitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, drawable.getOpacity() != PixelFormat.OPAQUE
                ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
