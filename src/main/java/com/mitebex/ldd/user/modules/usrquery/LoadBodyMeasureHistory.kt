/*
 * Loads one page of a member's body measurement history and hands it to the presenter's view.
 */
package com.mitebex.ldd.user.modules.usrquery

import com.mitebex.ldd.user.modules.usrquery.bm.IUserBodyMeasureView
import com.mitebex.ldd.user.netservice.HttpKit
import com.mitebex.ldd.user.netservice.dataservice.MemberQueryService

suspend fun MemberQueryUserDetailPresenter.bodyMeasureHistory(targetUsrId: String, page: Int) {
    val response = apiData {
        HttpKit.getInstance().getService(MemberQueryService::class.java)
            .bodyMeasureChartList("http://api.example/physicaltest/testHistroyList", targetUsrId, page , 100)
    }

    val view= mvpView
    // Results reach only a body measure view; a failure reaches any view through onFailed with the
    // error and code.
    if (response.isSuccess){
        if (view is IUserBodyMeasureView)
            view.onLoaded(response.result)
    } else view.onFailed(response.e, response.code)
}
