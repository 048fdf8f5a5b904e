/*
 * Loads up to three of the newest image attachments of a service case as local files and passes
 * them to the detail view. Files already cached under cacheDir/serviceCase are reused, and the
 * others are downloaded on the IO dispatcher and written by the presenter. A JSON reply with the
 * presenter's invalid-token codes stops the loop, calls presenter.token() and restarts through
 * caseAttachments, until the retry count runs out.
 */
package com.mitebex.ldd.user.modules.servicecase

import com.google.gson.Gson
import com.mitebex.ldd.user.modules.servicecase.bean.SCCaseDetailFileBean
import com.mitebex.ldd.user.modules.servicecase.bean.ServiceCaseBasicBean
import com.mitebex.ldd.user.modules.servicecase.detail.IServiceCaseDetailView
import com.mitebex.ldd.user.netservice.HttpKit
import com.mitebex.ldd.user.netservice.dataservice.ServiceCaseService
import com.mitebex.ldd.user.utils.SharePreferenceUtil
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AttachmentsLoader(private val presenter: ServiceCasePresenter, private val pics: ArrayList<SCCaseDetailFileBean>?) {

    suspend fun load() {
        // The header is the token type, a space and the access token, and each part falls back to
        // empty if it is missing.
        val token = SharePreferenceUtil.obtainSpOf3rdModuleXSY(presenter.context).getString("sc_api_token_type", "") + " " +
                SharePreferenceUtil.obtainSpOf3rdModuleXSY(presenter.context).getString("sc_api_access_token", "")

        // Sorting by date and then reversing puts the newest first. A null pics list skips all
        // work, so the view gets an empty list.
        val newestImages = pics?.sortedBy { it.obtainDate() }
                ?.reversed()
                ?.filter { it.isImage() }
                ?.take(3)

        var flag = 0
        val list = ArrayList<File>()
        run {
            newestImages?.forEach {
                // The name is the attachment id plus its suffix, so a later call finds the cached
                // file and skips the network.
                val fileName = presenter.context.cacheDir.absolutePath + "/serviceCase/" + it.id + "." + it.fileSuffix()
                val file = File(fileName)

                if (file.exists() && file.length() > 0) {
                    list.add(file)
                } else {
                    // Any exception in the request yields null, which skips this attachment and
                    // leaves it out of the list.
                    val result = withContext(Dispatchers.IO) {
                        try {
                            val service = HttpKit.getInstance().getService(ServiceCaseService::class.java)
                            service.downloadFile("https://api.xiaoshouyi.com/data/v1/objects/document/file/info", token, it.id ?: "")
                        } catch (e: Exception) {
                            null
                        }
                    }

                    result?.apply {
                        //返回结果分2种，1：文件二进制流，2：JSON报文
                        val type = contentType()?.type() ?: ""
                        val subType = contentType()?.subtype() ?: ""
                        // Only binary form-data bodies are saved, and a file is added only when
                        // the write succeeds.
                        if (type == "multipart" && subType == "form-data") {
                            if (presenter.writeLocalFromSrc(byteStream(), file)) {
                                list.add(file)
                            }
                        } else if (type == "application" && subType == "json") {
                            //判断token是否失效
                            val bean = Gson().fromJson(string() ?: "", ServiceCaseBasicBean::class.java)
                            if (bean.code == presenter.XSY_ACCESS_TOKEN_INVAILD_CODE || bean.error_code == presenter.XSY_ACCESS_TOKEN_INVAILD_ERROR_CODE) {
                                flag = -1
                                return@apply
                            }
                        }
                    }

                    // A return from run leaves the whole forEach, so the remaining images are not
                    // fetched after an invalid token.
                    if (flag == -1) {
                        return@run
                    }
                }
            }
        }

        if (flag == -1) {
            presenter.token()
            // With the count at 2 it retries and becomes 3. The next failure resets it to 0 and
            // delivers the partial list.
            if (presenter.tokenRetryCount <= 2) {
                ++presenter.tokenRetryCount
                presenter.caseAttachments(pics)
                return
            } else {
                presenter.tokenRetryCount = 0
            }
        }

        presenter.mvpView.let {
            if (it is IServiceCaseDetailView) {
                it.onLoadedMedia(list)
            }
        }
    }
}
