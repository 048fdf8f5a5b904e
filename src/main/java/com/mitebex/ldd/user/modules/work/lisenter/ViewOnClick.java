/*
 * Click listener contract that passes the clicked item of type T and the id of the clicked view.
 */
package com.mitebex.ldd.user.modules.work.lisenter;

public interface ViewOnClick<T> {
    public void onMoreClick(T bean, int viewId);
}
