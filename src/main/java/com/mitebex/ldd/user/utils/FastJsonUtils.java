/*
 * Serialises objects to JSON and back through one shared Gson instance.
 */
package com.mitebex.ldd.user.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * JSON 序列化（Gson）
 */
public class FastJsonUtils {

    private static final Gson GSON = new Gson();

    public static String toJSONString(Object obj) {
        return GSON.toJson(obj);
    }

    public static <T> T toBean(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static <T> List<T> toList(String json, Class<T> clazz) {
        // The parameterized type keeps the element class, so Gson builds clazz objects rather than
        // generic maps.
        return GSON.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }
}
