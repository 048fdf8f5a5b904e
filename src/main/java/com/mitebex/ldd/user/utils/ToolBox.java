/*
 * Signs request parameters: getSign sorts them by key, joins them as key=value pairs with &, and
 * returns the MD5 of that UTF-8 text as hex.
 */
package com.mitebex.ldd.user.utils;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求验签等工具
 */
public class ToolBox {

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    /** 按 key 排序拼成 key=value&... 后取 md5（小写十六进制） */
    public static String getSign(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        // TreeMap sorts keys in String order, which is case-sensitive, so {b=2, a=1} signs
        // "a=1&b=2" and "B" sorts before "a"; a null key throws.
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return md5(sb.toString());
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            // %02x pads each byte to two digits and prints negative bytes unsigned, so the result
            // is always 32 characters.
            for (byte b : d) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
