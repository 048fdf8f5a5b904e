package com.quanorel.service.sdk.ui.utils;

import android.app.Activity;
import android.graphics.BitmapFactory;

import com.quanorel.service.sdk.model.out.JsonDialogMsg;

public class PictureUtil {
    /** Sets the picture row's size from the local picture: its shape, at most 150 dp a side. */
    public static void dealPictureSize(JsonDialogMsg msg, Activity activity) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(msg.urlLocal, o);
        if (o.outWidth <= 0 || o.outHeight <= 0) return;
        float max = ChatUtils.dp2px(activity, 150);
        float scale = Math.min(1f, max / Math.max(o.outWidth, o.outHeight));
        msg.width = Math.round(o.outWidth * scale);
        msg.height = Math.round(o.outHeight * scale);
    }
}
