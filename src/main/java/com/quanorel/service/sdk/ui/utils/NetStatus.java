/*
 * Turns each connectivity broadcast into a call on every registered handler: onNetworkOn when the
 * active network is connected, otherwise onNetworkOff. The handlers live in one static listener
 * shared by every receiver instance, so a handler added through getNetStatusListener hears
 * whichever instance the system delivers the broadcast to.
 */
package com.quanorel.service.sdk.ui.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hears connectivity changes and tells the registered handlers whether the network is on.
 */
public class NetStatus extends BroadcastReceiver {
    public interface NetStatusHandler {
        void onNetworkOn();

        void onNetworkOff();
    }

    public static class NetStatusListener {
        /**
         * Copy-on-write, so a handler may add or remove handlers while onReceive is walking the
         * list.
         */
        private final List<NetStatusHandler> handlers = new CopyOnWriteArrayList<>();

        public void addNetStatusHandler(NetStatusHandler handler) {
            handlers.add(handler);
        }

        public void removeNetStatusHandler(NetStatusHandler handler) {
            handlers.remove(handler);
        }
    }

    private static final NetStatusListener LISTENER = new NetStatusListener();

    /**
     * The context is not read; every caller gets the same listener.
     */
    public static NetStatusListener getNetStatusListener(Context context) {
        return LISTENER;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // No connectivity service, or no active network, counts as off.
        boolean on = info != null && info.isConnected();
        for (NetStatusHandler h : LISTENER.handlers) {
            if (on) h.onNetworkOn();
            else h.onNetworkOff();
        }
    }
}
