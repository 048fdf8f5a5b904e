/*
 * Deletes a tag by id on the server. On success it tells the add-tag view which list position to
 * remove; on failure it reports the error and code.
 */
package com.mitebex.ldd.user.modules.usrquery

import com.mitebex.ldd.user.modules.usrquery.tags.IFmMQUserAddTagView
import com.mitebex.ldd.user.netservice.HttpKit
import com.mitebex.ldd.user.netservice.dataservice.MemberQueryService

/* 移除用户自定义标签 */
suspend fun MemberQueryUserDetailPresenter.tagRemove(targetTagId: String, p: Int) {
    val r = apiData {
        HttpKit.getInstance().getService(MemberQueryService::class.java)
                .empTagRemove(targetTagId)
    }

    if (r.isSuccess) {
        // p is passed through unchecked, so the caller must supply the position that matches
        // targetTagId.
        if (mvpView is IFmMQUserAddTagView) {
            (mvpView as IFmMQUserAddTagView).onRemoveCustom(p)
        }
    } else {
        mvpView.onFailed(r.e, r.code)
    }
}
