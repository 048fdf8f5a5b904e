package com.mitebex.ldd.user.wideget.camera_view.listener;

/** A tap on one of the camera view's buttons. */
public interface ClickListener {
    void onClick();
}
