/*
 * Reads and writes simple values in the "byshare" preferences file through the Context given to
 * the constructor, committing each change synchronously. Two static helpers open other named files
 * directly in private mode. Getters return fixed defaults when a key is missing.
 */
package com.mitebex.ldd.user.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * SharedPreferences的封装
 */
public class SharePreferenceUtil {

    public static final String KEY_PRIVACY_UPDATE = "ldd.key_PRIVACY_UPDATE";

    private Context mContext;

    public SharePreferenceUtil(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Files opened here are separate from "byshare", so keys written through them are not seen by
     * the instance getters or cleared by clearData.
     */
    public static SharedPreferences obtainSpOf3rdModuleXSY(Context context) {
        return context.getSharedPreferences("ldd_coach.xsy", Context.MODE_PRIVATE);
    }

    public static SharedPreferences obtainSpOfPrivacy(Context context) {
        return context.getSharedPreferences("privacy_update", Context.MODE_PRIVATE);
    }

    private SharedPreferences getSharedPreferences() {
        return mContext.getSharedPreferences("byshare",
                Context.MODE_APPEND);
    }

    /**
     * 以键值对的方式 存储string类型数据
     *
     * @param key
     * @param value
     */
    public void putString(String key, String value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(key, value);
        // commit writes to disk on the calling thread and returns only when done, so the value is
        // persisted before the method returns; its boolean result is ignored.
        editor.commit();
    }

    /**
     * 以键值对的方式 存储int类型数据
     *
     * @param key
     * @param value
     */
    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putInt(key, value);
        editor.commit();
    }


    /**
     * 以键值对的方式 存储boolean类型数据
     *
     * @param key
     * @param value
     */
    public void putBoolean(String key, Boolean value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        // value is unboxed here, so a null Boolean throws NullPointerException.
        editor.putBoolean(key, value);
        editor.commit();
    }


    public void putSet(String key, Set<String> value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putStringSet(key, value);
        editor.commit();
    }

    /**
     * 获取对应key的String值
     *
     * @param key
     */
    public String getString(String key) {
        // A missing key and a stored empty string both give "".
        return getSharedPreferences().getString(key, "");
    }


    /**
     * 获取对应key的int值， 默认是-1
     *
     * @param key
     */
    public int getInt(String key) {
        return getSharedPreferences().getInt(key, -1);
    }


    /**
     * 获取对应key的布尔型数据,默认 false
     *
     * @param key
     */
    public boolean getBoolean(String key) {
        return getSharedPreferences().getBoolean(key, false);
    }


    public Set<String> getSet(String key) {
        // Returns null, not an empty set, when the key is absent, so callers must check for null.
        return getSharedPreferences().getStringSet(key, null);
    }


    /**
     * 移除指定key-value对
     *
     * @param key
     */
    public void remove(String key) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.remove(key);
        editor.commit();
    }


    /**
     * 清除所有的数据
     */
    public void clearData() {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.clear();
        // clear removes every key in "byshare", including keys written by other instances that use
        // the same file.
        editor.commit();
    }


}
