/*
 * Adds to the base view a callback delivering one page of member search results.
 */
package com.mitebex.ldd.user.modules.usrquery.search

import com.mitebex.ldd.user.base.IBaseView
import com.mitebex.ldd.user.modules.usrquery.entity.MQSearchUsrBean

interface IFmMQSearchUsrView : IBaseView {
    fun onSearched(result: List<MQSearchUsrBean>?)
}
