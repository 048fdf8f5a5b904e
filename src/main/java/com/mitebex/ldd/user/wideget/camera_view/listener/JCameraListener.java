package com.mitebex.ldd.user.wideget.camera_view.listener;

import android.graphics.Bitmap;

/** Results of the camera view: a photo taken, or a video recorded with its first frame. */
public interface JCameraListener {
    void captureSuccess(Bitmap bitmap);

    void recordSuccess(String url, Bitmap firstFrame);
}
