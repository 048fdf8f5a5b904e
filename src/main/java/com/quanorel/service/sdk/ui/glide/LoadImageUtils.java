/*
 * Wraps Glide loading of a URL string or a resource id into an ImageView, and the variants differ
 * only in the request options they apply. Glide.with(context) ties each request to that context's
 * lifecycle, and each call starts a new load into the view.
 */
package com.quanorel.service.sdk.ui.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * 处理Glide 的加让图片的方法
 */
public class LoadImageUtils {
    /**
     * 不分任何情况下加载图片
     */
    public static void loadImageView(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 不分任何情况下加载图片
     */
    public static void loadImageView(Context context, int imageRes, ImageView imageView) {
        Glide.with(context).load(imageRes).into(imageView);
    }

    /**
     * 默认显示图片
     */
    public static void loadImageViewDefault(Context context, String url, ImageView imageView, int defaultDrawableId) {
        // Shows the placeholder while the picture loads; no error drawable is set.
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().placeholder(defaultDrawableId))
                .into(imageView);
    }

    /**
     * 加载失败显示默认图片，圆图
     */
    public static void loadImageViewCircle(Context context, String url, ImageView imageView, int defaultDrawableId) {
        // Here the default drawable appears only if the load fails, not while loading, and the
        // result is cropped to a circle.
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().error(defaultDrawableId).transform(new GlideCircleTransform()))
                .into(imageView);
    }

    public static void loadImageViewCircle(Context context, int res, ImageView imageView) {
        // bitmapTransform applies only the circle transform, with no placeholder or error
        // drawable.
        Glide.with(context).load(res).apply(RequestOptions.bitmapTransform(new GlideCircleTransform())).into(imageView);
    }

    public static void loadImageViewDefaultDontAnimate(Context context, String url, ImageView imageView, int defaultDrawableId) {
        // Same as loadImageViewDefault, but with Glide's transition animation turned off.
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().placeholder(defaultDrawableId).dontAnimate())
                .into(imageView);
    }
}
