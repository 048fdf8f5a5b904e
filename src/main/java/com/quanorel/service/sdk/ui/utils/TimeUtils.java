/*
 * Formats an epoch-millisecond time with the given format, in that format's time zone.
 */
package com.quanorel.service.sdk.ui.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {
    public static String millis2String(long millis, SimpleDateFormat format) {
        return format.format(new Date(millis));
    }
}
