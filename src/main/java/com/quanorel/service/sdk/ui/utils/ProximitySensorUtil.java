/*
 * Switches audio between loudspeaker and earpiece and blanks the screen through a proximity wake
 * lock, for voice-message playback. init fetches the audio, sensor and power services, the default
 * proximity sensor and the wake lock, and the other methods use those fields, so init must run
 * first. registerListener passes proximity readings to a caller's SensorEventListener.
 * setModeInCall routes sound to the earpiece with the lock held, and setModeNormal releases the
 * lock and returns to the loudspeaker.
 */
package com.quanorel.service.sdk.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.PowerManager;

/**
 * 距离感应工具，用于语音消息盒通话模式的切换
 */

public class ProximitySensorUtil {
    private android.media.AudioManager audioManager = null;
    private SensorManager _sensorManager = null;
    private Sensor mProximiny = null;
    private PowerManager powerManager;
    private PowerManager.WakeLock wakeLock;
    private float f_proximiny;
    private Context mContext;

    /**
     * The context must be an Activity, because both mode methods cast it to set the volume-control
     * stream.
     */
    public ProximitySensorUtil(Context context) {
        mContext = context;
    }

    public void init() {
        audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        _sensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        if (_sensorManager != null) {
            mProximiny = _sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        }
        powerManager = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
        // While held, this lock type turns the screen off whenever something is near the proximity
        // sensor.
        wakeLock = this.powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, this.getClass().getName());
    }

    public void registerListener(SensorEventListener listener) {
        if (_sensorManager != null) {
            _sensorManager.registerListener(listener, mProximiny, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void unRegisterListener(SensorEventListener listener) {
        if (_sensorManager != null) {
            // Without a sensor argument this removes the listener from every sensor it was
            // registered on.
            _sensorManager.unregisterListener(listener);
        }
    }

    public void setModeNormal() {
        releaseWakeLock();
        audioManager.setSpeakerphoneOn(true);
        audioManager.setMode(AudioManager.MODE_NORMAL);
        ((Activity) mContext).setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);
    }

    public void setModeInCall() {
        acquireWakeLock();
        // MIUI keeps its own routing
        if (!OsUtil.isMIUI()) {
            audioManager.setSpeakerphoneOn(false);
            audioManager.setRouting(AudioManager.MODE_NORMAL, AudioManager.ROUTE_EARPIECE, AudioManager.ROUTE_ALL);
            ((Activity) mContext).setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        }
    }


    public void releaseWakeLock() {
        // Making the lock non-reference-counted lets one release drop it however often it was
        // acquired. It also keeps a release of an unheld lock from throwing when setModeNormal
        // runs first.
        wakeLock.setReferenceCounted(false);
        wakeLock.release();
        mProximiny.getMaximumRange();
    }

    public void acquireWakeLock() {
        if (!wakeLock.isHeld()) {
            wakeLock.acquire();
        }
    }


    public boolean isWiredHeadsetOn() {
        return audioManager.isWiredHeadsetOn();
    }

}
