/*
 * Declares a view callback that receives three lists of select items, for work types, product
 * types and case statuses, any of which may be null.
 */
package com.mitebex.ldd.user.modules.servicecase.list

import com.mitebex.ldd.user.base.IBaseView
import com.mitebex.ldd.user.modules.servicecase.bean.ServiceCaseDescriptionFieldsSelectItemBean

interface IServiceCaseActivityView : IBaseView {

    fun onLoaded(
        workTypes: ArrayList<ServiceCaseDescriptionFieldsSelectItemBean>?,
        productTypes: ArrayList<ServiceCaseDescriptionFieldsSelectItemBean>?,
        caseStatus: ArrayList<ServiceCaseDescriptionFieldsSelectItemBean>?
    )
}
