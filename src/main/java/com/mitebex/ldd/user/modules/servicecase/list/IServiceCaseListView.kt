/*
 * Callback through which FmServiceCaseList receives each requested page of service cases, possibly
 * null.
 */
package com.mitebex.ldd.user.modules.servicecase.list

import com.mitebex.ldd.user.base.IBaseView
import com.mitebex.ldd.user.modules.servicecase.bean.ServiceCaseListBean

interface IServiceCaseListView : IBaseView {

    fun onLoaded(data: MutableList<ServiceCaseListBean>?)
}
