/*
 * View contract for reporting a failure's throwable together with its numeric error code.
 */
package com.mitebex.ldd.user.base

interface IBaseView {
    fun onFailed(e: Throwable, code: Int)
}
