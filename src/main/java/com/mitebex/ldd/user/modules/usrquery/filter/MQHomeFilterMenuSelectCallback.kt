/*
 * Callback that receives a submitted MQHomeFilterMenuBean together with the isDiffFromOri flag.
 */
package com.mitebex.ldd.user.modules.usrquery.filter

import com.mitebex.ldd.user.modules.usrquery.entity.MQHomeFilterMenuBean

interface MQHomeFilterMenuSelectCallback {

    fun onMenuSubmit(b: MQHomeFilterMenuBean, isDiffFromOri: Boolean)
}
