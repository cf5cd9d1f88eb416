package com.z048.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

/**
 * Key-value store that keeps its values across starts, in the shared preferences file "mmkv" of
 * the running application. Serializable values are stored Java-serialized as Base64 text.
 * Numbers are read whatever width they were written with (a long read by getInt and the other way
 * round), as MMKV does.
 */
public class MmkvUtil {
    private static final String FILE_NAME = "mmkv";
    private static SharedPreferences prefs() {
        return Utils.getApplicationByReflection().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores String, Integer, Long, Boolean as such and any other Serializable serialized. Null
     * removes the key.
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            String text = serialize((Serializable) value);
            if (text == null) {
                return;
            }
            editor.putString(key, text);
        }
        editor.apply();
    }

    public static int getInt(String key, int defaultValue) {
        Object value = prefs().getAll().get(key);
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    public static long getLong(String key, long defaultValue) {
        Object value = prefs().getAll().get(key);
        return value instanceof Number ? ((Number) value).longValue() : defaultValue;
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    /**
     * Null when the key is not set.
     */
    public static String getString(String key) {
        return prefs().getString(key, null);
    }

    /**
     * The value stored by put(key, Serializable); null when the key is not set or cannot be read
     * back.
     */
    public static Serializable getSerializable(String key) {
        String text = prefs().getString(key, null);
        if (text == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)))) {
            return (Serializable) in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A list stored by put(key, (Serializable) list); null when the key is not set.
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> getSerializableList(String key) {
        return (List<T>) getSerializable(key);
    }

    /**
     * Null (and printed) when the value cannot be serialized; put then leaves the key as it was.
     */
    private static String serialize(Serializable value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
    }
}
