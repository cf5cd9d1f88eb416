package com.z048.common.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectionUtils {

    /**
     * Logs (Logger.d) the class of obj with all its declared methods and fields and the fields'
     * values; for looking into hidden platform objects.
     */
    public static void printObjectMethodsFields(Object obj) {
        if (!Logger.debugMode) {
            return;
        }
        Class<?> clazz = obj.getClass();
        Logger.d("class: " + clazz.getName());
        for (Method method : clazz.getDeclaredMethods()) {
            Logger.d("method: " + method);
        }
        for (Field field : clazz.getDeclaredFields()) {
            try {
                field.setAccessible(true);
                Logger.d("field: " + field.getName() + " = " + field.get(obj));
            } catch (Exception e) {
                Logger.d("field: " + field.getName() + " (not readable)");
            }
        }
    }
}
