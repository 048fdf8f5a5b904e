/*
 * View contract extending IBaseView, notified through onCompleted with an adapter position.
 */
package com.mitebex.ldd.user.modules.usrquery.filter

import com.mitebex.ldd.user.base.IBaseView

interface IFmMQHomeFilterMenuView : IBaseView {

    fun onCompleted(adapterPos: Int)
}
