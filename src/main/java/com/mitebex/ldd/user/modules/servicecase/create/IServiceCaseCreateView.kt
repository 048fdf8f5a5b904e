/*
 * Callbacks for the service case create view, added to the base view contract.
 */
package com.mitebex.ldd.user.modules.servicecase.create

import com.mitebex.ldd.user.base.IBaseView
import com.mitebex.ldd.user.modules.servicecase.bean.SCCreateChildType

import java.util.ArrayList

interface IServiceCaseCreateView : IBaseView {
    /**
     * Either list may be null, so implementations must check before use.
     */
    fun onTypes(productType: ArrayList<SCCreateChildType>?, workType: ArrayList<SCCreateChildType>?)

    fun onSubmit()
}
