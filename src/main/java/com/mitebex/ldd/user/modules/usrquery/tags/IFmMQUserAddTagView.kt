/*
 * Callbacks that the presenter uses to deliver tag loading, custom add and remove, and submit
 * results to the add-tags screen.
 */
package com.mitebex.ldd.user.modules.usrquery.tags

import com.mitebex.ldd.user.base.IBaseView
import com.mitebex.ldd.user.modules.usrquery.entity.MQEmpSelfTagListBean

interface IFmMQUserAddTagView:IBaseView {
    fun onBaseTags(r: MutableList<MQEmpSelfTagListBean>?)
    fun onAddCustom(r: MQEmpSelfTagListBean?)
    fun onRemoveCustom(p: Int)
    fun onSubmit()
}
