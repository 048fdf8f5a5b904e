/*
 * View callback that receives a loaded, possibly null, list of member tags.
 */
package com.mitebex.ldd.user.modules.usrquery.tags

import com.mitebex.ldd.user.base.IBaseView
import com.mitebex.ldd.user.modules.usrquery.entity.MQMemberTagListBean

interface IMQUserTagsListView:IBaseView {
    fun onLoaded(r: MutableList<MQMemberTagListBean>?)
}
