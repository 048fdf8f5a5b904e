/*
 * Loads images into ImageViews through Glide. Each display method builds a request with optional
 * placeholder and error drawables and transformations such as rounded corners or a bordered
 * circle, and most first skip the load when the Context is null or belongs to a finishing or
 * destroyed Activity. createImgChannel turns a bare file name or relative path into an absolute
 * URL before circle loads, using either the value from getSaas() on the current user's info or a
 * fixed host. pause, resume and release stop and restart Glide's requests for a Context.
 */
package com.mitebex.ldd.user.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.util.Util;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.usermanager.UserConfig;

import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class LddImgLoader {

    private static final String TAG = "GzImgLoader";

    private static LddImgLoader imgLoader;

    private Context context;
    private RequestManager rm;

    private ColorDrawable placeHolder;


    public static LddImgLoader instance() {

        if (imgLoader == null) {
            synchronized (LddImgLoader.class) {
                if (imgLoader == null)
                    return new LddImgLoader();
            }
        }

        return imgLoader;
    }

    public void display(Uri url, ImageView imageView, int defaultRes) {
        if (!checkContextValid(imageView.getContext())) return;
        // A null Uri becomes Uri.EMPTY so Glide always receives a model; the same resource serves
        // as the placeholder while loading and as the error image.
        Uri safeUrl = url == null ? Uri.EMPTY : url;
        Glide.with(imageView)
                .load(safeUrl)
                .apply(new RequestOptions().error(defaultRes).placeholder(defaultRes))
                .into(imageView);
    }

    /**
     * 展示bitmap格式图片
     */
    public void displayImgAsBitmap(Context context, String url, ImageView imageView, int defaultRes) {
        // Null and empty strings both become "", so Glide receives a non-null model.
        if (TextUtils.isEmpty(url)) url = "";
        if (!checkContextValid(context)) {
            return;
        }
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(new RequestOptions()
                        .error(defaultRes)
                        .placeholder(defaultRes))
                .into(imageView);
    }

    public void displayImgAsBitmap(Context context, String url, ImageView imageView) {
        if (TextUtils.isEmpty(url)) url = "";
        if (!checkContextValid(context)) {
            return;
        }
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(imageView);
    }

    public void displayImgAsBitmap(Context context, Uri url, ImageView imageView) {
        // Unlike the String overloads, a null Uri returns before any request is made, so the
        // ImageView keeps whatever it showed.
        if (null == url) return;
        if (!checkContextValid(context)) {
            return;
        }
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(imageView);
    }


    public void displayImgByCorner(Context context,
                                   String url,
                                   ImageView imageView,
                                   int cornerRadiusDp,
                                   int defaultRes,
                                   RoundedCornersTransformation.CornerType cornerType) {
        if (TextUtils.isEmpty(url)) url = "";
        if (!checkContextValid(context)) return;

        RequestOptions requestOptions = new RequestOptions();
        // 0 and -1 both mean no default image, so neither a placeholder nor an error drawable is
        // set.
        if (defaultRes != 0 && defaultRes != -1) {
            requestOptions.placeholder(defaultRes).error(defaultRes);
        }

        // CenterCrop runs before the rounded-corner transformation so the corners are cut on the
        // cropped frame; the dp radius is converted to pixels with ViewUtils.dp2px, and the margin
        // is 0.
        Glide.with(context)
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(requestOptions.transforms(
                        new CenterCrop(),
                        new RoundedCornersTransformation(ViewUtils.dp2px(context, cornerRadiusDp), 0, cornerType)))
                .into(imageView);
    }

    public void displayByCircle(String url, ImageView imageView, int defaultRes) {
        // The circle gets a 1dp border in color_grey_510. This overload skips checkContextValid
        // and passes url through createImgChannel, which yields null for an empty url.
        RequestOptions requestOptions = new RequestOptions()
                .transform(new CropCircleWithBorderTransformation(ViewUtils.dp2px(imageView.getContext(), 1.0F), ContextCompat.getColor(imageView.getContext(), R.color.color_grey_510)));
        if (defaultRes != 0 && defaultRes != -1) {
            requestOptions.error(defaultRes).placeholder(defaultRes);
        }
        Glide.with(imageView)
                .load(createImgChannel(url))
                .apply(requestOptions)
                .into(imageView);
    }

    public void displayByCircle(int res, ImageView imageView, int defaultRes) {
        RequestOptions requestOptions = new RequestOptions()
                .transform(new CropCircleWithBorderTransformation(ViewUtils.dp2px(imageView.getContext(), 1.0F), ContextCompat.getColor(imageView.getContext(), R.color.color_grey_510)));
        if (defaultRes != 0 && defaultRes != -1) {
            requestOptions.error(defaultRes).placeholder(defaultRes);
        }
        Glide.with(imageView)
                .load(res)
                .apply(requestOptions)
                .into(imageView);
    }


    public void cacheImg2Local(Context context, String url) {
        if (!checkContextValid(context)) return;
        // preload fetches and caches the image with no target, so a later load of the same url can
        // be served from the cache.
        Glide.with(context).load(url).preload();
    }

    public void pause() {
        if (context == null) {
            throw new NullPointerException("Context must be not Null!");
        }
        Glide.with(context).pauseRequests();
    }

    public void pause(Context c) {
        if (c == null) {
            LOG.ERROR(TAG, String.format("Glide [%s]: Context is null now\n", "pause"));
        }
        Glide.with(c).pauseRequests();
    }

    public void resume() {
        if (context == null) {
            throw new NullPointerException("Context must be not Null!");
        }
        Glide.with(context).resumeRequests();
    }

    public void resume(Context c) {
        if (c == null) {
            LOG.ERROR(TAG, String.format("Glide [%s]: Context is null now\n", "resume"));
        }
        Glide.with(c).resumeRequests();
    }

    public void release(Activity activity) {
        if (Util.isOnMainThread() && !activity.isFinishing()) {
            pause(activity);
        }
    }


    /**
     * 根据传入的 url 补全为可加载的完整图片地址
     */
    public String createImgChannel(String url) {
        // Null or empty input returns null without reading the user config.
        if (TextUtils.isEmpty(url)) return null;
        String channel = UserConfig.getInstance().getUserinfo().getSaas();
        // Trace: "a.jpg" is not http and has no slash, so the first fixed host is used.
        // "uploadmemberimg/x.png" skips this block and keeps the getSaas() value. A non-http path
        // with a slash that contains the marker word gets the second fixed host. An http URL keeps
        // the getSaas() value but is left unchanged below, because it already has a host.
        if (url.startsWith("http") || !url.startsWith("uploadmemberimg")) {
            if (!url.startsWith("http") && !url.contains("/") && !url.contains("\\")) {
                channel = "http://img.fitvendor.example/";
            } else if (!url.startsWith("http") && url.contains("liandodo")) {
                channel = "http://files.gymapp.example/";
            }
        }
        Uri uri = Uri.parse(url);
        // Only a URL without a host is rebuilt, with channel and url joined by exactly one slash;
        // for example, channel "X" and url "/a.png" give "X/a.png".
        if (TextUtils.isEmpty(uri.getHost())) {
            uri = Uri.parse(channel +
                    (channel.endsWith("/") ? "" : "/") +
                    (url.startsWith("/") ? url.substring(1) : url));
        }
        if (TextUtils.isEmpty(uri.getScheme())) {
            uri = Uri.parse("http://" + url);
        }

        return uri.toString();
    }

    /**
     * 检测context 是否有效
     */
    boolean checkContextValid(Context c) {
        // Glide rejects loads for a destroyed Activity, so such contexts return false; a
        // non-Activity Context such as the application is always treated as valid.
        if (c == null) return false;
        if (c instanceof Activity) {
            Activity ac = (Activity) c;
            if (ac.isFinishing() || ac.isDestroyed()) return false;
        }

        return true;
    }


}
