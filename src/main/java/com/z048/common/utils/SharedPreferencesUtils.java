package com.z048.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Values in the shared preferences file "sp_utils" of the running application. Lists are stored
 * Java-serialized as Base64 text, so their elements must be Serializable.
 */
public class SharedPreferencesUtils {
    private static final String FILE_NAME = "sp_utils";

    private static SharedPreferences prefs() {
        return Utils.getApplicationByReflection().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 0 when the key is not set.
     */
    public static int getInt(String key) {
        return prefs().getInt(key, 0);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static <T> void putList(String key, List<T> list) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(new ArrayList<>(list));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        prefs().edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).apply();
    }

    /**
     * The list stored by putList; null when the key is not set or cannot be read back.
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> getList(String key) {
        String text = prefs().getString(key, null);
        if (text == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)))) {
            return (List<T>) in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void clearByKey(String key) {
        prefs().edit().remove(key).apply();
    }
}
