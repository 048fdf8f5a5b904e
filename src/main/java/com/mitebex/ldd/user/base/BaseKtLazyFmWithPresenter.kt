package com.mitebex.ldd.user.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.mitebex.ldd.user.wideget.GzRefreshLayout

/**
 * Kotlin fragment with an MVP presenter: initView runs once its view exists, data the first time it
 * is resumed while visible to the user, and the presenter is destroyed with the fragment.
 */
abstract class BaseKtLazyFmWithPresenter : Fragment() {
    private var dataLoaded = false

    abstract fun layoutResId(): Int
    abstract fun initView()
    abstract fun data()
    abstract fun presenter(): IBasePresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutResId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onResume() {
        super.onResume()
        lazyData()
    }

    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isResumed) lazyData()
    }

    @Suppress("DEPRECATION")
    private fun lazyData() {
        if (!dataLoaded && userVisibleHint && !isHidden) {
            dataLoaded = true
            data()
        }
    }

    /** Page 1 ends a refresh, any later page a load-more. */
    fun actionRefreshCompleted(page: Int, list: GzRefreshLayout?) {
        if (page == 1) list?.refreshComplete() else list?.loadMoreComplete()
    }

    fun resColor(@ColorRes id: Int): Int = ContextCompat.getColor(requireContext(), id)

    fun resString(@StringRes id: Int): String = resources.getString(id)

    override fun onDestroy() {
        presenter().destory()
        super.onDestroy()
    }
}
