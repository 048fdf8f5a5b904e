/*
 * Tracks device connectivity through a single lazily created receiver registered for the
 * connectivity change broadcast. When that broadcast arrives, onReceive recomputes the shared
 * static netconn flag, shows a toast when offline, and stores the network type name in
 * ConfigVariable. It then pushes the flag to every listener in the static list. Other code can
 * poll the last state with currentNetState or currentINetState, which read the same flag.
 * registerNetstateListener must have been called for any updates to arrive.
 */
package com.mitebex.ldd.user.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.mitebex.ldd.user.netservice.ConfigVariable;
import com.mitebex.ldd.user.utils.SysUtils;
import com.mitebex.ldd.user.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class NetStateBroadcast extends BroadcastReceiver {
    /**
     * Starts as true, so callers see "connected" until the first broadcast is handled; it is
     * shared by every instance and by the static getters.
     */
    private static boolean netconn = true;
    private static List<INetstateListener> listenerList;
    private static BroadcastReceiver broadcastReceiver;

    /**
     * Lazily builds the one receiver instance, so repeated registerNetstateListener calls register
     * the same object rather than new ones.
     */
    private static BroadcastReceiver getReceive() {
        if (broadcastReceiver == null) {
            synchronized (NetStateBroadcast.class) {
                if (broadcastReceiver == null) {
                    broadcastReceiver = new NetStateBroadcast();
                }
            }
        }
        return broadcastReceiver;
    }

    @Override
    public void onReceive(Context inContext, Intent inIntent) {
        String action = inIntent.getAction();
        // Any other action, or an intent with no action, is ignored and leaves the stored state
        // unchanged.
        if (action == null || !action.equalsIgnoreCase("android.net.conn.CONNECTIVITY_CHANGE"))
            return;

        ConnectivityManager cm = (ConnectivityManager) inContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            // Connecting counts as connected; if the ConnectivityManager is null, netconn keeps
            // its previous value.
            netconn = networkInfo != null && networkInfo.isConnectedOrConnecting();
        }

        if(!netconn) {
            ToastUtil.setToast("连接失败, 请检查网络设置");
        }

        // The network type is refreshed on every broadcast, whether online or offline.
        ConfigVariable.instance().NETWORK_TYPE = SysUtils.networdConnectTypeName(inContext);
        notifyState(netconn);
    }
    private void notifyState(boolean isConnected){
        // The listener list is created only on the first setNetStateListener call, so before that
        // nothing is notified.
        if(listenerList == null || listenerList.isEmpty()) return;
        for (INetstateListener listener : listenerList){
            if(listener != null) listener.onNetState(isConnected);
        }
    }

    public static boolean currentNetState(){
        return netconn;
    }

    /**
     * Maps the flag to -1 when connected and -3 otherwise; there is no third value.
     */
    public static int currentINetState(){
        if(netconn){
            return -1;
        }else {
            return -3;
        }
    }
    public static void registerNetstateListener(Context inContext) {
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        // Only registers the receiver; the shown code has no matching unregister call.
        inContext.registerReceiver(getReceive(), intentFilter);
    }

    public static void setNetStateListener(INetstateListener listener) {
        if(listenerList == null) listenerList = new ArrayList<>();
        // Duplicates are not filtered, so a listener added twice is notified twice per change.
        listenerList.add(listener);
    }

    public static void removeNetStateListener(INetstateListener listener) {
        if(listenerList == null) return;
        // List.remove drops only the first matching entry.
        listenerList.remove(listener);
    }
}
