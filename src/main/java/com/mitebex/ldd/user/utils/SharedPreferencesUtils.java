/*
 * Stores and reads single values in the private "crystal_data" preferences file through static
 * methods, each of which opens the file from the given Context. put picks the typed setter from
 * the value's runtime class, and get picks the getter from the default's class. A key must
 * therefore be read with a default of the type it was written with. Every write commits
 * synchronously.
 */
package com.mitebex.ldd.user.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class SharedPreferencesUtils {

    public static final String FILE_NAME = "crystal_data";

    /**
     * 保存数据的方法
     *
     * @param context 上下文环境
     * @param key     存储节点名称
     * @param object  存储节点的值
     */
    public static void put(Context context, String key, Object object) {

        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // Boolean, Float, Integer and Long are checked in turn; anything else goes through the
        // String cast, so a value of another class such as Double throws ClassCastException.
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, (String) object);
        }

        editor.commit();
    }

    /**
     * 得到保存数据的方法
     *
     * @param context       上下文环境
     * @param key           存储节点名称
     * @param defaultObject 默认值
     */
    public static Object get(Context context, String key, Object defaultObject) {

        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);

        // Example: after put(ctx, "n", 5), get(ctx, "n", 0) returns 5 as an Integer, while
        // get(ctx, "n", "") makes getString throw ClassCastException because the stored value is
        // an int.
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        }

        // A default of any other class, including null, returns null even when the key exists.
        return null;
    }

    /**
     * 移除某个key值已经对应的值
     * @param context
     * @param key
     */
    public static void remove(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * 得到所有的保存的数据
     * @param context
     * @return
     */
    public static Map<String, ?> getAll(Context context) {

        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.getAll();
    }

    /**
     * 清除所有的数据
     * @param context
     */
    public static void clear(Context context) {

        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * 查询某个key是存在
     * @param context
     * @param key
     * @return
     */
    public static boolean contains(Context context, String key) {

        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.contains(key);
    }
}
