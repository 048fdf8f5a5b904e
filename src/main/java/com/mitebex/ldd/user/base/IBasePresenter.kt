/*
 * Presenter contract; BasePresenter implements destory by cancelling its coroutine scope.
 */
package com.mitebex.ldd.user.base

interface IBasePresenter {
    fun destory()
}
