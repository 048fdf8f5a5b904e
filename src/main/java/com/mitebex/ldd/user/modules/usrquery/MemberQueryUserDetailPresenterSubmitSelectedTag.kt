/*
 * Sends the chosen tag ids for one user to the server as a single comma-joined string. On success
 * it notifies the add-tag view; on failure it passes the error and code to the view.
 */
package com.mitebex.ldd.user.modules.usrquery

import com.mitebex.ldd.user.modules.usrquery.tags.IFmMQUserAddTagView
import com.mitebex.ldd.user.netservice.HttpKit
import com.mitebex.ldd.user.netservice.dataservice.MemberQueryService

suspend fun MemberQueryUserDetailPresenter.submitSelectedTag(tagIds: List<String>, targetUsrId: String) {
    // Each id gets a trailing comma, so ["a","b"] becomes "a,b,". An empty list appends nothing.
    val sb = StringBuffer()
    tagIds.forEach {
        sb.append(it).append(",")
    }

    val r = apiData {
        HttpKit.getInstance().getService(MemberQueryService::class.java)
                .empSubmitSelectedMemberTag(targetUsrId, sb.toString())
    }

    if (r.isSuccess) {
        // Success is reported only when the view implements IFmMQUserAddTagView; any other view
        // hears nothing.
        if (mvpView is IFmMQUserAddTagView) {
            (mvpView as IFmMQUserAddTagView).onSubmit()
        }
    } else {
        mvpView.onFailed(r.e, r.code)
    }
}
