/*
 * Every method has an empty body, so calls compile and do nothing; isDebug is a constant false.
 */
package com.mitebex.ldd.user.utils;

/**
 * 日志开关关闭，不输出任何内容
 */

public class LogUtils {

    public final static boolean isDebug = false;

    public static void e(Class with, String tag) {
    }

    public static void e(String tag, String test) {
    }

    public static void d(String tag, String test) {
    }


}
