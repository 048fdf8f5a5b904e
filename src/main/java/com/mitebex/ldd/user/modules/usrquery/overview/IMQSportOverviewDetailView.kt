/*
 * View contract extending IBaseView with four callbacks, one per overview entity type; each
 * receives a nullable mutable list, so implementers must handle null as well as empty lists.
 */
package com.mitebex.ldd.user.modules.usrquery.overview

import com.mitebex.ldd.user.base.IBaseView
import com.mitebex.ldd.user.modules.usrquery.entity.MQSportOverviewCoach
import com.mitebex.ldd.user.modules.usrquery.entity.MQSportOverviewGroup
import com.mitebex.ldd.user.modules.usrquery.entity.MQSportOverviewNoOyx
import com.mitebex.ldd.user.modules.usrquery.entity.MQSportOverviewOyx

interface IMQSportOverviewDetailView : IBaseView {

    fun onOyx(b: MutableList<MQSportOverviewOyx>?)
    fun onNoOyx(b: MutableList<MQSportOverviewNoOyx>?)
    fun onCoach(b: MutableList<MQSportOverviewCoach>?)
    fun onGroup(b: MutableList<MQSportOverviewGroup>?)
}
