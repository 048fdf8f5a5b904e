/*
 * Host callback for add-tags screen events: -1 on back, 1 after submit.
 */
package com.mitebex.ldd.user.modules.usrquery.tags

import android.os.Bundle

interface IUserAddTagsClickListener {
    fun onClickEvent(type:Int,extra: Bundle?)
}
