/*
 * Callbacks a view implements to receive a loaded member list with its total count, and filter
 * menu entries with a selected type.
 */
package com.mitebex.ldd.user.modules.usrquery

import com.mitebex.ldd.user.base.IBaseView
import com.mitebex.ldd.user.modules.usrquery.entity.filter.MQFilterMenuConfBean

interface IMQFragmentView : IBaseView {

    fun onLoaded(result: MutableList<FmMQHomeUserListBean>?,totalCount:Int)

    fun onLoadedFilterConf(result: MutableList<MQFilterMenuConfBean>?, selectedType: Int)

}
