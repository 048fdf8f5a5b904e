/*
 * Callback that receives the connectivity state each time a connectivity change broadcast is
 * handled.
 */
package com.mitebex.ldd.user.listener;

public interface INetstateListener {
    void onNetState(boolean isConn);
}
