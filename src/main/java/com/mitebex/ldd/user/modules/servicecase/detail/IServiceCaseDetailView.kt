/*
 * Callbacks a presenter uses to hand a service case's loaded detail and attachment files to the
 * screen.
 */
package com.mitebex.ldd.user.modules.servicecase.detail

import com.mitebex.ldd.user.base.IBaseView
import com.mitebex.ldd.user.modules.servicecase.bean.SCCaseDetailBean
import java.io.File

interface IServiceCaseDetailView : IBaseView {
    fun onLoaded(b: SCCaseDetailBean?)
    fun onLoadedMedia(b: ArrayList<File>)
}
