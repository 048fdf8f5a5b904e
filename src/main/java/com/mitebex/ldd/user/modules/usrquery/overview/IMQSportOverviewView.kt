/*
 * View contract extending IBaseView that receives a possibly null MQSportOverviewBean through
 * onDetail.
 */
package com.mitebex.ldd.user.modules.usrquery.overview

import com.mitebex.ldd.user.base.IBaseView
import com.mitebex.ldd.user.modules.usrquery.entity.MQSportOverviewBean

interface IMQSportOverviewView : IBaseView {
    fun onDetail(b: MQSportOverviewBean?)
}
