/*
 * Loads a target user's tags; success reaches the view only if it is an IFmMQUserAddTagView, and
 * failure always goes to onFailed.
 */
package com.mitebex.ldd.user.modules.usrquery

import com.mitebex.ldd.user.modules.usrquery.tags.IFmMQUserAddTagView

/**
 * 获取目标用户的标签列表，成功时交给 IFmMQUserAddTagView 显示
 */
suspend fun MemberQueryUserDetailPresenter.userTagList(targetUsrId: String) {
    val res = userTagListApi(targetUsrId)

    if (res.isSuccess) {
        (mvpView as? IFmMQUserAddTagView)?.onBaseTags(res.result)
    } else mvpView.onFailed(res.e, res.code)
}
