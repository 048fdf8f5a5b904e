/*
 * Loads one page of service cases for a status through the presenter's apiData wrapper and passes
 * the outcome to the presenter's view.
 */
package com.mitebex.ldd.user.modules.servicecase

import com.mitebex.ldd.user.base.BaseResource
import com.mitebex.ldd.user.modules.servicecase.list.IServiceCaseListView
import com.mitebex.ldd.user.netservice.HttpKit
import com.mitebex.ldd.user.netservice.dataservice.ServiceCaseService

internal class CaseListCoroutine(private val presenter: ServiceCasePresenter, private val status: Int, private val page: Int){
    suspend fun load() {
        val resource = presenter.apiData {
            val service = HttpKit.getInstance().getService(ServiceCaseService::class.java)
            // Page size is fixed at 15, and status and page are passed on unchanged.
            service.caseList(status, page, 15)
        }
        if (resource.isSuccess) {
            val view = presenter.mvpView
            // A successful result is delivered only to a view that implements
            // IServiceCaseListView, and is otherwise dropped.
            if (view is IServiceCaseListView) {
                view.onLoaded(resource.result)
            }
        } else {
            // Failures go to any view, with -1 as the code.
            presenter.mvpView.onFailed(resource.e,-1)
        }
    }
}
