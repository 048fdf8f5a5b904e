/*
 * A button that records from the microphone while it is held. ACTION_DOWN calls start, which makes
 * a fresh file and a MediaRecorder. Lifting the finger inside the bounds calls recordOnFinish;
 * lifting it outside, or a cancelled gesture, calls stop with drop set. The recorder field doubles
 * as the recording flag: stop clears it and resets the button text, so each path ends back at the
 * idle state.
 */
package com.quanorel.service.sdk.ui.widgets;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatButton;

import com.quanorel.service.sdk.ui.R;
import com.quanorel.service.sdk.ui.utils.ToastUtil;
import com.quanorel.service.sdk.ui.utils.multiLan.MultiLanStringUtil;
import com.quanorel.service.sdk.utils.LogUtils;

import java.io.File;
import java.io.IOException;

/**
 * Hold to talk: records AMR into cacheDir/xsy_voice while pressed; releasing on the button ends the
 * recording (a second or longer is handed on), releasing after sliding off drops it.
 */
public class AudioRecorderButton extends AppCompatButton {
    public interface AudioFinishRecorderListener {
        void onFinish(float seconds, String filePath);
    }

    public interface StartRecordingListener {
        void onStart();
    }

    private AudioFinishRecorderListener finishListener;
    private StartRecordingListener startListener;
    private MediaRecorder recorder;
    private File file;
    /**
     * Taken from elapsedRealtime, so changes to the wall clock do not affect the measured length.
     */
    private long startedAt;

    public AudioRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(R.string.xsycscsdk_hold_to_talk);
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        finishListener = listener;
    }

    public void setStartRecordingListener(StartRecordingListener listener) {
        startListener = listener;
    }

    public boolean isRecording() {
        return recorder != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                start();
                return true;
            case MotionEvent.ACTION_UP:
                // Touch coordinates are relative to the button, so inside means 0 to width across
                // and 0 to height down.
                boolean inside = event.getX() >= 0 && event.getY() >= 0 && event.getX() <= getWidth() && event.getY() <= getHeight();
                if (inside) recordOnFinish();
                else stop(true);
                return true;
            case MotionEvent.ACTION_CANCEL:
                stop(true);
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void start() {
        // The start listener is told before any setup, so it hears a press even when recording
        // then fails.
        if (startListener != null) startListener.onStart();
        File dir = new File(getContext().getCacheDir(), "xsy_voice");
        dir.mkdirs();
        file = new File(dir, System.currentTimeMillis() + ".amr");
        try {
            file.createNewFile();
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(file.getPath());
            recorder.prepare();
            recorder.start();
            // Set only after start succeeds; recordOnFinish measures the length from this moment.
            startedAt = SystemClock.elapsedRealtime();
            setText(R.string.xsycscsdk_release_to_send);
        } catch (IOException | RuntimeException e) {
            LogUtils.e("AudioRecorderButton", "cannot record", e);
            // If the recorder was already created, it is released and the file deleted; when the
            // failure came before the recorder existed, stop returns at once.
            stop(true);
        }
    }

    /** Ends the recording and hands it on (if it lasted a second or more). */
    public void recordOnFinish() {
        // Example: a release 1.4 s after the start gives 1.4, which is handed on; a release after
        // 0.6 s gives 0.6, which is dropped with a toast.
        float seconds = (SystemClock.elapsedRealtime() - startedAt) / 1000f;
        String path = file == null ? null : file.getPath();
        // Too-short recordings are dropped here. stop returns false when nothing was recording, or
        // when a recording meant to be kept could not be stopped; in both cases nothing is
        // reported.
        if (!stop(seconds < 1)) return;
        if (seconds < 1) {
            ToastUtil.showShort(MultiLanStringUtil.getString(R.string.xsycscsdk_record_too_short));
        } else if (finishListener != null) {
            finishListener.onFinish(seconds, path);
        }
    }

    /**
     * Returns true after a clean stop. When recorder.stop throws, which MediaRecorder does when it
     * captured no valid data, the file is deleted and the result equals the drop value passed in.
     */
    private boolean stop(boolean drop) {
        if (recorder == null) return false;
        boolean stopped = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            stopped = drop;
            drop = true;
        }
        // Released on both paths so the microphone is freed; nulling the field makes isRecording
        // false.
        recorder.release();
        recorder = null;
        setText(R.string.xsycscsdk_hold_to_talk);
        if (drop && file != null) file.delete();
        return stopped;
    }
}
