/*
 * Asks the member service to change a member's birthday, then tells the presenter's view how it
 * went.
 */
package com.mitebex.ldd.user.modules.usrquery

import com.mitebex.ldd.user.modules.usrquery.detail.IMemberQueryUserDetailView
import com.mitebex.ldd.user.netservice.HttpKit
import com.mitebex.ldd.user.netservice.dataservice.MemberQueryService

suspend fun MemberQueryUserDetailPresenter.birthday(targetUsrId: String, targetDate: String) {
    val response = apiData {
        HttpKit.getInstance().getService(MemberQueryService::class.java)
            .memberChangeBirthday(targetUsrId, targetDate)
    }
    val view = mvpView
    if (response.isSuccess) {
        // On success, only a detail view hears back, and it gets the date that was sent; a failure
        // reaches any view through onFailed.
        if (view is IMemberQueryUserDetailView)
            view.onChangedBirthday(targetDate)
    }
    else mvpView.onFailed(response.e, response.code)
}
