/*
 * Listener contract asked to refresh data, given a single boolean flag.
 */
package com.mitebex.ldd.user.modules.work.lisenter;

public interface OnRefreshRepository {

    public void onRefreshData(boolean isFresh);
}
