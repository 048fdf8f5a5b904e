/*
 * Declares the callback through which a body-measure view receives loaded history records,
 * possibly null.
 */
package com.mitebex.ldd.user.modules.usrquery.bm

import com.mitebex.ldd.user.base.IBaseView
import com.mitebex.ldd.user.modules.usrquery.entity.BodyHistoryDataListBean

interface IUserBodyMeasureView : IBaseView {
    fun onLoaded(b: List<BodyHistoryDataListBean>?)
}
