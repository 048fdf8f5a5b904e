/*
 * Callback contract that hands one item of generic type T to a listener.
 */
package com.mitebex.ldd.user.modules.work.lisenter;

public interface ItemDataCallback<T> {
    public void getItemDataBean(T bean);
}
