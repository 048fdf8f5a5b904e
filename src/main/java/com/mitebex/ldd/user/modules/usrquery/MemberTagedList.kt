/*
 * Loads one page of a member's tags, 15 per page, and passes the list to a tags-list view on
 * success or the error and code to the view's failure callback.
 */
package com.mitebex.ldd.user.modules.usrquery

import com.mitebex.ldd.user.modules.usrquery.entity.MQMemberTagListBean
import com.mitebex.ldd.user.modules.usrquery.tags.IMQUserTagsListView
import com.mitebex.ldd.user.netservice.HttpKit
import com.mitebex.ldd.user.netservice.dataservice.MemberQueryService

suspend fun MemberQueryUserDetailPresenter.memberTagedList(targetUsrId: String, page: Int) {
    val apiResult = apiData {
        HttpKit.getInstance().getService(MemberQueryService::class.java)
                .memberTagedList(targetUsrId, page, 15)
    }
    when {
        apiResult.isSuccess -> {
            // A result that is not a MutableList reaches onLoaded as null.
            if(mvpView is IMQUserTagsListView){
                (mvpView as IMQUserTagsListView).onLoaded(apiResult.result as? MutableList<MQMemberTagListBean>)
            }
        }
        else -> mvpView.onFailed(apiResult.e, apiResult.code)
    }
}
