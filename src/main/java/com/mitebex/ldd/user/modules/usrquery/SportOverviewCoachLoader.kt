/*
 * Runs SportOverviewCoachRequest for one page through the presenter's apiData wrapper and hands
 * the outcome to the presenter's view.
 */
package com.mitebex.ldd.user.modules.usrquery

import com.mitebex.ldd.user.modules.usrquery.overview.IMQSportOverviewDetailView

internal class SportOverviewCoachLoader(
        private val presenter: MemberQueryUserDetailPresenter,
        private val targetUsrId: String,
        private val page: Int
) {
    suspend fun load() {
        presenter.apiData and@{
            SportOverviewCoachRequest(targetUsrId, page)()
        }.apply {
            // Success reaches only views implementing IMQSportOverviewDetailView; for any other
            // view the as? cast yields null and the result is dropped, while failures reach every
            // view.
            if (isSuccess)
                (presenter.mvpView as? IMQSportOverviewDetailView)?.onCoach(result)
            else
                presenter.mvpView.onFailed(e, code)
        }
    }
}
