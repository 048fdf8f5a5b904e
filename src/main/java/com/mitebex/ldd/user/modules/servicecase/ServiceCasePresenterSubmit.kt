/*
 * Uploads each attachment in turn and joins the returned ids. It then builds a titled create
 * request and reports the outcome to the presenter's view. Uploads that fail are skipped without
 * notice, so the case can be created with fewer files than were given.
 */
package com.mitebex.ldd.user.modules.servicecase

import android.net.Uri
import com.mitebex.ldd.user.bean.GzPair
import com.mitebex.ldd.user.modules.servicecase.create.IServiceCaseCreateView
import com.mitebex.ldd.user.usermanager.UserConfig
import com.mitebex.ldd.user.utils.SysUtils
import java.util.Date

internal suspend fun ServiceCasePresenter.submit(files: ArrayList<GzPair<String, Uri>>,
                originalType: Int,
                content: String,
                productType: Int,
                workType: Int,
                contactName: String,
                contactPhone: String) {
    // Upload each attachment and collect the returned file ids, comma separated
    val sb = StringBuffer()
    // Uploads run one after another. With two successful uploads, sb ends as "idA,idB," and keeps
    // its trailing comma.
    for (item in files) {
        val resourceFileId = apiData(submitFileRequest(item))
        if (resourceFileId.isSuccess) {
            sb.append(resourceFileId.result)
            sb.append(",")
        }
    }
    val titlePrefix: String
    // Only originalType 1 gets the fixed prefix. Every other value gets none.
    titlePrefix = if (originalType != 1) {
        ""
    } else "【留言】"
    // The title is the prefix, club name and nickname run together, then a space and the current
    // time to the minute.
    val title = "$titlePrefix${UserConfig.getInstance().userinfo.clubName ?: ""}${UserConfig.getInstance().nickName ?: ""} ${SysUtils.formatDateWithPattern(Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm")}"

    val resource = apiData(submitCreateRequest(sb, title, originalType, content, productType, workType, contactName, contactPhone))
    if (resource.isSuccess) {
        val view = mvpView
        // Only views that implement IServiceCaseCreateView hear of success.
        if (view is IServiceCaseCreateView) {
            view.onSubmit()
        }
    } else {
        // Failures reach any view, with -1 as the code.
        mvpView.onFailed(resource.e, -1)
    }

}
