/*
 * Creates a custom tag from the given text on the server. On success the returned
 * MQEmpSelfTagListBean goes to the add-tag view; on failure the error and code go to onFailed.
 */
package com.mitebex.ldd.user.modules.usrquery

import com.mitebex.ldd.user.base.BaseResource
import com.mitebex.ldd.user.modules.usrquery.entity.MQEmpSelfTagListBean
import com.mitebex.ldd.user.modules.usrquery.tags.IFmMQUserAddTagView
import com.mitebex.ldd.user.netservice.HttpKit
import com.mitebex.ldd.user.netservice.dataservice.MemberQueryService

suspend fun MemberQueryUserDetailPresenter.tagAdd(targetTag: String) {
    val r: BaseResource<MQEmpSelfTagListBean> = apiData {
        HttpKit.getInstance().getService(MemberQueryService::class.java).empTagAdd(targetTag)
    }

    if (r.isSuccess) {
        // Views that are not IFmMQUserAddTagView get no success callback, so the new tag is
        // silently dropped for them.
        if (mvpView is IFmMQUserAddTagView) {
            (mvpView as IFmMQUserAddTagView).onAddCustom(r.result)
        }
    } else {
        mvpView.onFailed(r.e, r.code)
    }
}
