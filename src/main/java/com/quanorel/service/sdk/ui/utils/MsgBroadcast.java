package com.quanorel.service.sdk.ui.utils;

import android.content.BroadcastReceiver;

/**
 * Hears "com.ingage.USER_SEND_MSG", sent each time the visitor sends a message.
 */
public abstract class MsgBroadcast extends BroadcastReceiver {
}
