/*
 * Loads the sport overview for one user and reports it to the presenter's view. Unlike the paged
 * calls, it sends only targetUsrId, and a success yields a single MQSportOverviewBean rather than
 * a list.
 */
package com.mitebex.ldd.user.modules.usrquery

import com.mitebex.ldd.user.base.BaseResource
import com.mitebex.ldd.user.modules.usrquery.entity.MQSportOverviewBean
import com.mitebex.ldd.user.modules.usrquery.overview.IMQSportOverviewView

internal class SportOverviewCoroutine(
    private val presenter: MemberQueryUserDetailPresenter,
    val targetUsrId: String
) {

    suspend operator fun invoke() {
        val baseResource = presenter.apiData {
            SportOverviewRequest(this)()
        } as BaseResource<*>

        if(baseResource.isSuccess) {
            presenter.mvpView.let {
                // Success reaches only an IMQSportOverviewView through onDetail, while failure
                // reaches any view through onFailed.
                if(it is IMQSportOverviewView) {
                    it.onDetail(
                        baseResource.result as MQSportOverviewBean
                    )
                }
            }
        } else {
            presenter.mvpView.onFailed(baseResource.e, baseResource.code)
        }
    }
}
