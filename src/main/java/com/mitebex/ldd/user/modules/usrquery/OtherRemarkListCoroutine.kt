/*
 * Fetches one page of a user's remark list and hands it to the presenter's view. The request runs
 * inside presenter.apiData, and its result is cast to BaseResource so that success and failure can
 * take different view callbacks.
 */
package com.mitebex.ldd.user.modules.usrquery

import com.mitebex.ldd.user.base.BaseResource
import com.mitebex.ldd.user.modules.usrquery.entity.MQUserRemarkListBean
import com.mitebex.ldd.user.modules.usrquery.remark.IMQUserRemarkView

internal class OtherRemarkListCoroutine(
    private val presenter: MemberQueryUserDetailPresenter,
    val targetUsrId: String,
    val page: Int
) {
    suspend operator fun invoke() {
        val baseResource = presenter.apiData {
            OtherRemarkListRequest(this)()
        } as BaseResource<*>

        if(baseResource.isSuccess) {
            presenter.mvpView.let {
                // If the view is not an IMQUserRemarkView, a successful result is dropped, while a
                // failure reaches any view.
                if(it is IMQUserRemarkView) {
                    it.onLoaded(
                        baseResource.result as List<MQUserRemarkListBean>
                    )
                }
            }
        } else {
            presenter.mvpView.onFailed(baseResource.e, baseResource.code)
        }
    }
}
