/*
 * String helpers for image addresses: one joins a relative path to a base URL, and the other trims
 * a trailing slash.
 */
package com.mitebex.ldd.user.netservice.image;

import android.text.TextUtils;
import android.webkit.URLUtil;

public class UploadImageUtils {

    public static String contactFullImageUrl(String baseUrl, String src) {
        if(URLUtil.isNetworkUrl(src)) return src;
        if(TextUtils.isEmpty(src)) return "";
        return TextUtils.concat(baseUrl, "/", src).toString();
    }

    /**
     * src must be non-null, because it goes straight into the StringBuffer constructor.
     */
    public static String contactWaterMarker(String src, String marker) {
        StringBuffer url = new StringBuffer(src);
        if(src.endsWith("/"))
            url.delete(url.length() - 1, url.length());
        return url.toString();
    }

}
