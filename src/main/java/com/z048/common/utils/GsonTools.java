package com.z048.common.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class GsonTools {

    /**
     * Parses a JSON array into a list of clazz.
     */
    public static <T> List<T> getDatas(String json, Class<T> clazz) {
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }
}
