/*
 * Adds a remark about another member, sending the logged-in user's ID, the target ID and the text;
 * success notifies a remark view without data and failure goes to onFailed.
 */
package com.mitebex.ldd.user.modules.usrquery

import com.mitebex.ldd.user.modules.usrquery.remark.IMQUserRemarkView
import com.mitebex.ldd.user.netservice.HttpKit
import com.mitebex.ldd.user.netservice.dataservice.MemberQueryService
import com.mitebex.ldd.user.usermanager.UserConfig

suspend fun MemberQueryUserDetailPresenter.otherRemarkAdd(targetUsrId: String, targetRemark: String) {
    val apiResult = apiData {
        HttpKit.getInstance().getService(MemberQueryService::class.java)
                .memberOtherRemarkAdd(UserConfig.getInstance().userID, targetUsrId, targetRemark)
    }
    when {
        // A view that is not a remark view gets no success callback.
        apiResult.isSuccess -> if(mvpView is IMQUserRemarkView){
            (mvpView as IMQUserRemarkView).onAddRemark()
        }
        else -> mvpView.onFailed(apiResult.e, apiResult.code)
    }
}
