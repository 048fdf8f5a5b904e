package com.quanorel.service.sdk.ui.module.picture.listener;

import android.view.View;

public class PhotoViewAttacher {
    public interface OnViewTapListener {
        /** A single tap at (x, y) of the view. */
        void onViewTap(View view, float x, float y);
    }
}
