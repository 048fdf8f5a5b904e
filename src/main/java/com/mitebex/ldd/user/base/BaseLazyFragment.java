/*
 * Defers data() until the fragment both has a view and is visible to the user. onViewCreated and
 * setUserVisibleHint each set their flag and call lazyLoad, and whichever comes last triggers the
 * load. Becoming hidden calls onInvisible.
 */
package com.mitebex.ldd.user.base;

import android.os.Bundle;
import android.view.View;

public abstract class BaseLazyFragment extends BaseFragment {
    //是否可见
    private boolean isVisible;
    //标志位，标志已经初始化完成。
    private boolean isPrepared;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After the view is destroyed, becoming visible no longer loads until a new view is
        // created.
        isPrepared = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            // data() runs again each time the fragment becomes visible while its view exists.
            lazyLoad();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    protected void onVisible() {
        lazyLoad();
    }

    /**
     * 可见且已初始化完成时才加载数据
     */
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        } else {
            data();
        }
    }

    public boolean isPrepared$Visible() {
        return isVisible && isPrepared;
    }

    protected abstract void onInvisible();

    protected abstract void data();

}
