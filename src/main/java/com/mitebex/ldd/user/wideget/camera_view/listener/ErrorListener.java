package com.mitebex.ldd.user.wideget.camera_view.listener;

/** Failures of the camera view: the camera could not be used, or recording was refused sound. */
public interface ErrorListener {
    void onError();

    void AudioPermissionError();
}
