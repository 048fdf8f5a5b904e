/*
 * Callbacks a view receives after the other-notes list loads or after a new note is added.
 */
package com.mitebex.ldd.user.modules.usrquery.remark

import com.mitebex.ldd.user.base.IBaseView
import com.mitebex.ldd.user.modules.usrquery.entity.MQUserRemarkListBean

/**
 * 其他备注
 */
interface IMQUserRemarkView : IBaseView {
    fun onAddRemark()
    fun onLoaded(result: List<MQUserRemarkListBean>?)
}
