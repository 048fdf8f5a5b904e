/*
 * Opens the camera in onResume, sends its preview to the SurfaceView and releases it in onPause;
 * the surface callbacks start the preview once the surface exists and stop it when the surface
 * goes away. The shutter button takes one JPEG, decodes it, turns it by the back camera's
 * orientation and passes it on; a decoding failure goes to the ErrorListener instead. The camera
 * field is the state all these share, and each step checks it for null.
 */
package com.mitebex.ldd.user.wideget.camera_view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.wideget.camera_view.listener.ClickListener;
import com.mitebex.ldd.user.wideget.camera_view.listener.ErrorListener;
import com.mitebex.ldd.user.wideget.camera_view.listener.JCameraListener;

import java.io.IOException;

/**
 * Camera screen view: the back camera's preview, an optional face frame over it, a shutter button
 * and a back button. A shot is handed to the {@link JCameraListener} as an upright bitmap.
 * The host passes its onResume/onPause on, which open and release the camera.
 */
public class JCameraView extends FrameLayout implements SurfaceHolder.Callback {
    /** Bit of {@link #setFeatures} that allows taking photos (257 = photos only). */
    public static final int BUTTON_STATE_CAPTURE = 0x001;

    private final SurfaceView preview;
    private final View mask;
    private Camera camera;
    /**
     * Default features include the capture bit: 0x101 & 0x001 is 1, so photos are allowed until
     * setFeatures clears it.
     */
    private int features = 0x101;
    private ErrorListener errorListener;
    private JCameraListener jCameraListener;
    private ClickListener leftClickListener;

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_jcamera_view, this);
        preview = findViewById(R.id.jcamera_preview);
        mask = findViewById(R.id.jcamera_mask);
        preview.getHolder().addCallback(this);
        findViewById(R.id.jcamera_left).setOnClickListener(v -> {
            if (leftClickListener != null) leftClickListener.onClick();
        });
        findViewById(R.id.jcamera_capture).setOnClickListener(v -> capture());
    }

    public void setNeedMask(boolean needMask) {
        mask.setVisibility(needMask ? VISIBLE : GONE);
    }

    public void setFeatures(int features) {
        this.features = features;
    }

    public void setErrorLisenter(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setJCameraLisenter(JCameraListener jCameraListener) {
        this.jCameraListener = jCameraListener;
    }

    public void setLeftClickListener(ClickListener leftClickListener) {
        this.leftClickListener = leftClickListener;
    }

    public void onResume() {
        try {
            // Camera.open returns null when there is no back camera; the NullPointerException on
            // the next line then lands in the same catch.
            camera = Camera.open();
            camera.setDisplayOrientation(backCameraOrientation());
            startPreview(preview.getHolder());
        } catch (RuntimeException e) {
            // Releases a camera that opened but failed later, so it is not left held.
            if (camera != null) camera.release();
            camera = null;
            if (errorListener != null) errorListener.onError();
        }
    }

    /**
     * Releasing frees the camera for other apps while this view is hidden; onResume opens it
     * again.
     */
    public void onPause() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void startPreview(SurfaceHolder holder) {
        if (camera == null) return;
        try {
            // The display is attached only once the surface is valid; before that the preview
            // starts without it, and surfaceCreated calls this again to attach it.
            if (holder.getSurface() != null && holder.getSurface().isValid()) camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            if (errorListener != null) errorListener.onError();
        }
        camera.startPreview();
    }

    private void capture() {
        // Does nothing without an open camera or when the capture bit is clear in features.
        if (camera == null || (features & BUTTON_STATE_CAPTURE) == 0) return;
        // Stays disabled until the picture callback runs, so a second press cannot start another
        // takePicture in the meantime.
        findViewById(R.id.jcamera_capture).setEnabled(false);
        camera.takePicture(null, null, (data, c) -> {
            findViewById(R.id.jcamera_capture).setEnabled(true);
            Bitmap shot = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
            if (shot == null) {
                if (errorListener != null) errorListener.onError();
                // Android stops the preview for takePicture, so it is restarted here to let the
                // user try again.
                if (camera != null) camera.startPreview();
                return;
            }
            int degrees = backCameraOrientation();
            if (degrees != 0) {
                Matrix m = new Matrix();
                m.postRotate(degrees);
                // Rotates the bitmap, e.g. orientation 90 turns a 4000x3000 shot into 3000x4000.
                shot = Bitmap.createBitmap(shot, 0, 0, shot.getWidth(), shot.getHeight(), m, true);
            }
            if (jCameraListener != null) jCameraListener.captureSuccess(shot);
        });
    }

    /** How far the back camera's pictures are turned from upright (the view is held upright). */
    private static int backCameraOrientation() {
        // Returns the orientation of the first back-facing camera found; with none it falls back
        // to 0, meaning no rotation.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) return info.orientation;
        }
        return 0;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        startPreview(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The preview stops with its surface, but the camera stays open until onPause.
        if (camera != null) camera.stopPreview();
    }
}
