/*
 * Runs a member search for a key and page, then reports the outcome to the presenter's view.
 * presenter.apiData runs a SearchRequest built from this object, which reads targetKey and page
 * back from it.
 */
package com.mitebex.ldd.user.modules.usrquery

import com.mitebex.ldd.user.base.BaseResource
import com.mitebex.ldd.user.modules.usrquery.entity.MQSearchUsrBean
import com.mitebex.ldd.user.modules.usrquery.search.IFmMQSearchUsrView

internal class SearchCoroutine(
    private val presenter: MemberQueryUserDetailPresenter,
    val targetKey: String,
    val page: Int
) {
    suspend operator fun invoke() {
        // coroutine http request
        val baseResource = presenter.apiData {
            SearchRequest(this)()
        } as BaseResource<*>

        if(baseResource.isSuccess) {
            presenter.mvpView.let {
                // Only an IFmMQSearchUsrView receives results, so for other views a successful
                // search has no visible effect.
                if(it is IFmMQSearchUsrView) {
                    it.onSearched(
                        baseResource.result as List<MQSearchUsrBean>
                    )
                }
            }
        } else {
            presenter.mvpView.onFailed(baseResource.e, baseResource.code)
        }
    }
}
