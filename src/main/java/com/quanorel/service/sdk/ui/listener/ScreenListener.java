/*
 * Reports screen-on, screen-off, user-present and close-system-dialogs broadcasts to a
 * ScreenStateListener through a receiver registered at runtime. begin stores the listener,
 * registers the receiver and then reports the current screen state from PowerManager right away,
 * so the caller learns the state without waiting for a change. The receiver calls the listener
 * without checking for null, so registration is expected to go through begin, which sets the
 * listener first.
 */
package com.quanorel.service.sdk.ui.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

public class ScreenListener {

	private Context mContext;

	private ScreenBroadcastReceiver mScreenReceiver;
	private ScreenStateListener mScreenStateListener;

	public ScreenListener(Context mContext) {
		super();
		this.mContext = mContext;
		// A single receiver instance is kept so that unregisterListener removes the same object
		// that registerListener added.
		mScreenReceiver = new ScreenBroadcastReceiver();
	}

	public void begin(ScreenStateListener mScreenStateListener) {
		this.mScreenStateListener = mScreenStateListener;
		registerListener();
		// Runs after registration, so a state change right after begin is still delivered through
		// the receiver.
		getScreenState();
	}

	private void getScreenState() {
		PowerManager manager = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
		// 判断屏幕是否是点亮的
		if (manager.isScreenOn()) {
			if (mScreenStateListener != null) {
				mScreenStateListener.onScreenOn();
			}
		} else {
			if (mScreenStateListener != null) {
				mScreenStateListener.onScreenOff();
			}
		}
	}

	@SuppressWarnings("unused")
	public void unregisterListener() {
		// Android throws IllegalArgumentException if this receiver is not currently registered.
		mContext.unregisterReceiver(mScreenReceiver);
	}

	public void registerListener() {
		IntentFilter filter = new IntentFilter();
		filter.setPriority(9999);
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_USER_PRESENT);
		// This action is reported to the listener as onHomePress.
		filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		mContext.registerReceiver(mScreenReceiver, filter);
	}

	private class ScreenBroadcastReceiver extends BroadcastReceiver {

		private String action = null;

		@Override
		public void onReceive(Context context, Intent intent) {
			// The filter admits only the four registered actions, and any other action matches no
			// branch and is ignored.
			action = intent.getAction();
			if (Intent.ACTION_SCREEN_ON.equals(action)) {
				mScreenStateListener.onScreenOn();
			} else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
				mScreenStateListener.onScreenOff();
			} else if (Intent.ACTION_USER_PRESENT.equals(action)) {
				mScreenStateListener.onUserPresent();
			} else if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
				mScreenStateListener.onHomePress();
			}
		}

	}

	public interface ScreenStateListener {
		public void onScreenOn();

		public void onScreenOff();

		public void onUserPresent();

		public void onHomePress();
	}
}
