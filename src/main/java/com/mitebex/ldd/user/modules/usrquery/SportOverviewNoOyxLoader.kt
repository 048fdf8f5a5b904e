/*
 * Runs SportOverviewNoOyxRequest, which takes no page, through the presenter's apiData wrapper and
 * hands the outcome to the presenter's view.
 */
package com.mitebex.ldd.user.modules.usrquery

import com.mitebex.ldd.user.modules.usrquery.overview.IMQSportOverviewDetailView

internal class SportOverviewNoOyxLoader(
        private val presenter: MemberQueryUserDetailPresenter,
        private val targetUsrId: String
) {
    suspend fun load() {
        presenter.apiData and@{
            SportOverviewNoOyxRequest(targetUsrId)()
        }.apply {
            // Success reaches only views implementing IMQSportOverviewDetailView; for others the
            // as? cast yields null and the result is dropped.
            if (isSuccess)
                (presenter.mvpView as? IMQSportOverviewDetailView)?.onNoOyx(result)
            else
                presenter.mvpView.onFailed(e, code)
        }
    }
}
