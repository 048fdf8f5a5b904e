package com.mitebex.ldd.user.base

import com.mitebex.ldd.user.wideget.GzRefreshLayout

/**
 * Kotlin screen with an MVP presenter: the presenter is destroyed with the screen (destroy), and
 * list screens end their refresh or load-more through completeRefreshListAction.
 */
abstract class BaseKtWithPresenterActivity : BaseKtWrapperActivity() {

    abstract fun presenter(): IBasePresenter

    /**
     * Called from onDestroy; overriders call super. (Context declares a destroy() of its own in the
     * platform classes, hence override.)
     */
    override fun destroy() {
        presenter().destory()
    }

    /** Page 1 ends a refresh, any later page a load-more. */
    fun completeRefreshListAction(page: Int, list: GzRefreshLayout?) {
        if (page == 1) list?.refreshComplete() else list?.loadMoreComplete()
    }

    override fun onDestroy() {
        destroy()
        super.onDestroy()
    }
}
