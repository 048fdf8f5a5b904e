/*
 * Callbacks through which a member detail view gets loaded user info, possibly null, and confirmed
 * alias or birthday changes.
 */
package com.mitebex.ldd.user.modules.usrquery.detail

import com.mitebex.ldd.user.base.IBaseView
import com.mitebex.ldd.user.modules.usrquery.entity.MQUserDetailBaseBean

interface IMemberQueryUserDetailView : IBaseView {

    fun onUserInfo(b: MQUserDetailBaseBean?)

    fun onChangedAlias(targetAlias: String)

    fun onChangedBirthday(targetDate: String)
}
