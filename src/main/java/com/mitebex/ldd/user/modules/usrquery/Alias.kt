/*
 * Presenter step that sends the alias request and reports the outcome to the view.
 */
package com.mitebex.ldd.user.modules.usrquery

import com.mitebex.ldd.user.modules.usrquery.detail.IMemberQueryUserDetailView

/**
 * 添加或修改联系人的备注信息
 */
suspend fun MemberQueryUserDetailPresenter.alias(isAddNewAlias: Boolean, targetUsrId: String?, targetAlias: String?) {
    val aliasResponse = apiData { aliasRequest(isAddNewAlias, targetUsrId, targetAlias) }
    
    // On success, a null alias reaches the view as an empty string, and the failure path passes
    // the error and code on.
    if (aliasResponse.isSuccess) {
        (mvpView as? IMemberQueryUserDetailView)?.onChangedAlias(targetAlias ?: "")
    } else {
        mvpView.onFailed(aliasResponse.e, aliasResponse.code)
    }
    
}
