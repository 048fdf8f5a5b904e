/*
 * An image view fitted to its bounds that passes every touch to a GestureDetector and hands
 * confirmed single taps, with their coordinates, to the tap listener when one is set.
 */
package com.quanorel.service.sdk.ui.widgets;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.quanorel.service.sdk.ui.module.picture.listener.PhotoViewAttacher;

/**
 * A picture of the preview screen: fits the screen and reports single taps.
 */
public class PhotoView extends AppCompatImageView {
    private PhotoViewAttacher.OnViewTapListener tapListener;
    private final GestureDetector detector;

    public PhotoView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event lets the detector receive the rest of the gesture;
                // without it, no tap would ever be confirmed.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (tapListener != null) tapListener.onViewTap(PhotoView.this, e.getX(), e.getY());
                return true;
            }
        });
    }

    public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener) {
        tapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The view's own handling runs only when the detector did not consume the event.
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
