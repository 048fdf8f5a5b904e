/*
 * Loads images into Fresco SimpleDraweeViews, either as a plain request or with a freshly built
 * hierarchy that sets placeholder, failure, circular rounding and an optional overlay. The two
 * six-argument loadImageSetFailImg overloads first turn a possibly relative path into an absolute
 * URL, choosing a base host from the path's shape. They then delegate to the five-argument
 * overload that builds the hierarchy. Every loader passes the view's current controller as the old
 * controller so Fresco can reuse it.
 */
package com.mitebex.ldd.user.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.application.ApplicationInfo;

/**
 * Fresco  图集设置工具类
 *
 */

public class FrescoUtils {

  /**
   * Captured once at class load from ApplicationInfo, so the application context must exist before
   * this class is first touched; it supplies resources for dp conversion, hierarchies and overlay
   * drawables.
   */
  private static Context mContent = ApplicationInfo.getmContext();
  /**
   * Static, so it holds the URI of the most recent load by either hierarchy-building overload
   * across all views.
   */
  private static String tempUrl;
  private static final String TAG = FrescoUtils.class.getSimpleName();

  /**
   * The URI is used exactly as given, with no server mapping and no change to the view's
   * hierarchy.
   */
  public static void loadAvatar(Uri uri, SimpleDraweeView draweeView) {
    ImageRequest request =
        ImageRequestBuilder.newBuilderWithSource(uri)
            .build();
    DraweeController controller = Fresco.newDraweeControllerBuilder()
        .setUri(uri)
        .setImageRequest(request)
        .setOldController(draweeView.getController())
        .build();
    draweeView.setController(controller);
  }

  /**
   * An empty URL shows the failure image as a local resource. Otherwise the URL is resolved and
   * passed on with no overlay.
   */
  public static void loadImageSetFailImg(String defBaseUrl, String url, SimpleDraweeView draweeView, int failImg, boolean isCircle) {
    if (TextUtils.isEmpty(url)) {
      loadLocalImage(failImg, draweeView);
      return;
    }
    // "uploadmemberimg" 开头的相对地址保留传入的 defBaseUrl
    if (url.startsWith("http") || !url.startsWith("uploadmemberimg")) {
      if (!url.startsWith("http") && !url.contains("/") && !url.contains("\\")) {
        defBaseUrl = "http://img.imagehost.example/";
      } else if (!url.startsWith("http") && url.contains("liandodo")) {
        defBaseUrl = "http://oss.imagehost.example/";
      }
    }
    Uri parse = Uri.parse(url);
    if (TextUtils.isEmpty(parse.getHost())) {
      StringBuilder sb = new StringBuilder();
      sb.append(defBaseUrl)
              .append(defBaseUrl.endsWith("/") ? "" : "/")
              .append(url.startsWith("/") ? url.substring(1) : url);
      parse = Uri.parse(sb.toString());
    }
    if (TextUtils.isEmpty(parse.getScheme())) {
      parse = Uri.parse("http://" + url);
    }
    loadImageSetFailImg(parse.toString(), draweeView, failImg, isCircle, false);
  }

  /**
   * The resolution matches the other six-argument overload, except that "liandodo" must be a
   * prefix here. isShadow is forwarded as the overlay flag, and its parameter sits before
   * isCircle.
   */
  public static void loadImageSetFailImg(String defBaseUrl, String url, SimpleDraweeView draweeView, int failImg, boolean isShadow, boolean isCircle) {
    if (TextUtils.isEmpty(url)) {
      loadLocalImage(failImg, draweeView);
      return;
    }
    // "uploadmemberimg" 开头的相对地址保留传入的 defBaseUrl
    if (url.startsWith("http") || !url.startsWith("uploadmemberimg")) {
      if (!url.startsWith("http") && !url.contains("/") &&
          !url.contains("\\")) {
        defBaseUrl = "http://img.imagehost.example/";
      } else if (!url.startsWith("http") && url.startsWith("liandodo")) {
        defBaseUrl = "http://oss.imagehost.example/";
      }
    }
    Uri parse = Uri.parse(url);
    if (TextUtils.isEmpty(parse.getHost())) {
      StringBuilder sb = new StringBuilder();
      sb.append(defBaseUrl)
              .append(defBaseUrl.endsWith("/") ? "" : "/")
              .append(url.startsWith("/") ? url.substring(1) : url);
      parse = Uri.parse(sb.toString());
    }
    if (TextUtils.isEmpty(parse.getScheme())) {
      parse = Uri.parse("http://" + url);
    }
    loadImageSetFailImg(parse.toString(), draweeView, failImg, isCircle, isShadow);
  }

  /**
   * 设置图片,其中failureImg必须设置
   *
   * @param url          图片链接
   * @param draweeView draweeView
   * @param failureImg   防止图片无法加载
   * @param isCircle     是否圆形显示
   */
  public static void loadImageSetFailImg(String url, SimpleDraweeView draweeView, int
      failureImg, boolean isCircle, boolean showOverlay) {
    final Uri uri = Uri.parse(TextUtils.isEmpty(url) ? "http://" : ApplicationInfo.toServer(url));
    ImageRequest request;
    // Circular images decode at full size, while other images ask Fresco to downsample to about
    // 60dp by 60dp.
    if (isCircle) {
      request = ImageRequestBuilder.newBuilderWithSource(uri).build();
    } else {
      request =
          ImageRequestBuilder.newBuilderWithSource(uri)
              .setResizeOptions(new ResizeOptions(DensityUtils.dp2px(mContent, 60f), DensityUtils.dp2px(mContent, 60f)))
              .build();
    }
    // A new hierarchy is built on every call, replacing whatever hierarchy the view had, including
    // any set from its layout attributes.
    GenericDraweeHierarchy hierarchy = getGenericDraweeHierarchy();
    hierarchy.setRoundingParams(new RoundingParams().setRoundAsCircle(isCircle));
    hierarchy.setPlaceholderImage(failureImg);//占位
    hierarchy.setFailureImage(failureImg);//失败
    // When showOverlay is true, the fixed floating-course overlay shape is drawn over the image.
    if (showOverlay) {
      hierarchy.setOverlayImage(mContent.getResources().getDrawable(R.drawable.shape_overlay_float_course));
    }
    draweeView.setHierarchy(hierarchy);
    tempUrl = uri.toString();

    // Animated images start playing as soon as they load.
    DraweeController controller = Fresco.newDraweeControllerBuilder()
        .setUri(uri)
        .setImageRequest(request)
        .setOldController(draweeView.getController())
        .setAutoPlayAnimations(true)
        .build();
    draweeView.setController(controller);
  }

  /**
   * This matches the boolean-overlay overload except that the overlay is any drawable resource id,
   * with -1 meaning none.
   */
  public static void loadImageSetFailImg(String url, SimpleDraweeView draweeView, int failureImg, boolean isCircle, int overlay) {
    final Uri uri = Uri.parse(TextUtils.isEmpty(url) ? "http://" : ApplicationInfo.toServer(url));
    ImageRequest request;
    if (isCircle) {
      request = ImageRequestBuilder.newBuilderWithSource(uri).build();
    } else {
      request =
          ImageRequestBuilder.newBuilderWithSource(uri)
              .setResizeOptions(new ResizeOptions(DensityUtils.dp2px(mContent, 60f), DensityUtils.dp2px(mContent, 60f)))
              .build();
    }
    GenericDraweeHierarchy hierarchy = getGenericDraweeHierarchy();
    hierarchy.setRoundingParams(new RoundingParams().setRoundAsCircle(isCircle));
    hierarchy.setPlaceholderImage(failureImg);//占位
    hierarchy.setFailureImage(failureImg);//失败
    if (overlay != -1) {
      hierarchy.setOverlayImage(mContent.getResources().getDrawable(overlay));
    }
    draweeView.setHierarchy(hierarchy);
    tempUrl = uri.toString();

    DraweeController controller = Fresco.newDraweeControllerBuilder()
        .setUri(uri)
        .setImageRequest(request)
        .setOldController(draweeView.getController())
        .setAutoPlayAnimations(true)
        .build();
    draweeView.setController(controller);
  }

  /**
   * Builds a hierarchy with all builder defaults; callers adjust it before attaching it to a view.
   */
  public static GenericDraweeHierarchy getGenericDraweeHierarchy() {
    return (new GenericDraweeHierarchyBuilder(mContent.getResources())).build();
  }


  /**
   * 网络加载图片
   */
  public static void loadImage(String url, SimpleDraweeView draweeView) {
    // The view keeps its existing hierarchy, so the placeholder and scaling come from its layout
    // or an earlier call.
    final Uri uri = Uri.parse(TextUtils.isEmpty(url) ? "http://" : ApplicationInfo.toServer(url));
    ImageRequest request =
        ImageRequestBuilder.newBuilderWithSource(uri)
            .build();
    DraweeController controller = Fresco.newDraweeControllerBuilder()
        .setUri(uri)
        .setImageRequest(request)
        .setOldController(draweeView.getController())
        .build();
    draweeView.setController(controller);
  }

  /**
   * 网络加载图片
   */
  public static void loadImageUrl(String url, SimpleDraweeView draweeView) {
    // This behaves the same as loadImage.
    final Uri uri = Uri.parse(TextUtils.isEmpty(url) ? "http://" : ApplicationInfo.toServer(url));
    ImageRequest request =
            ImageRequestBuilder.newBuilderWithSource(uri)
                    .build();
    DraweeController controller = Fresco.newDraweeControllerBuilder()
            .setUri(uri)
            .setImageRequest(request)
            .setOldController(draweeView.getController())
            .build();
    draweeView.setController(controller);
  }

  /**
   * 加载本地图片
   */
  public static void loadLocalImage(int resId, SimpleDraweeView draweeView) {
    final Uri uri = Uri.parse("res://" + "com.oodso.ConsumSo" + "/" + resId);
    ImageRequest request =
        ImageRequestBuilder.newBuilderWithSource(uri)
            .build();
    DraweeController controller = Fresco.newDraweeControllerBuilder()
        .setUri(uri)
        .setImageRequest(request)
        .setOldController(draweeView.getController())
        .build();
    draweeView.setController(controller);
  }
}
