/*
 * Holds the work-type and product-type option lists for a new case; either list may be null.
 */
package com.mitebex.ldd.user.modules.servicecase.bean

import java.util.ArrayList

class SCCreateTypesBean(
    var workType: ArrayList<SCCreateChildType>? = null,             //  工作类型
    var productType: ArrayList<SCCreateChildType>? = null,          //  产品类型
)
