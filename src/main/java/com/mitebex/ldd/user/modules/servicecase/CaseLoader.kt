/*
 * Fetches one service case's detail through the presenter. On success it casts the result to
 * SCCaseDetailBean for a detail view, and otherwise it reports the error and code to whichever
 * view is attached.
 */
package com.mitebex.ldd.user.modules.servicecase

import com.mitebex.ldd.user.modules.servicecase.bean.SCCaseDetailBean
import com.mitebex.ldd.user.modules.servicecase.detail.IServiceCaseDetailView

internal class CaseLoader(private val presenter: ServiceCasePresenter, private val id: String) {

    suspend fun load() {
        val resource = presenter.apiData(presenter.caseRequest(id))
        if (resource.isSuccess) {
            presenter.mvpView.let {
                if (it is IServiceCaseDetailView) {
                    it.onLoaded(resource.result as SCCaseDetailBean)
                }
            }
        } else {
            presenter.mvpView.onFailed(resource.e, resource.code)
        }
    }
}
