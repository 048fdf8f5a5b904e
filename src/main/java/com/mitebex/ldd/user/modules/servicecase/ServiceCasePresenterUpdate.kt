/*
 * Builds an auth header from stored preferences and fetches visitor info off the main thread. When
 * the reply reports an invalid token, it refreshes the token and calls itself again, bounded by
 * tokenRetryCount.
 */
package com.mitebex.ldd.user.modules.servicecase

import com.mitebex.ldd.user.modules.servicecase.bean.ServiceCaseBasicBean
import com.mitebex.ldd.user.utils.SharePreferenceUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ServiceCasePresenter.updateVisitorInfo(visitorId: String) {
    // The header is the token type, a space, then the access token. If both are missing, it is a
    // single space.
    val token = SharePreferenceUtil.obtainSpOf3rdModuleXSY(context).getString("sc_api_token_type", "") + " " + SharePreferenceUtil.obtainSpOf3rdModuleXSY(context).getString("sc_api_access_token", "")
    val basicInfoBean: ServiceCaseBasicBean<*>? = withContext(Dispatchers.IO) {
        fetchVisitorInfo(visitorId, token)
    }

    // Refresh the token and retry only when the response reports an invalid token
    if ((basicInfoBean != null) && ((basicInfoBean.code == XSY_ACCESS_TOKEN_INVAILD_CODE) || (basicInfoBean.error_code == XSY_ACCESS_TOKEN_INVAILD_ERROR_CODE))) {
        // The refresh runs before the cap check, so the final failed attempt still triggers one.
        token()
        // Starting from 0, three retries run (count 0, 1, 2). On the fourth failure the count is
        // 3, so it resets and stops.
        if (tokenRetryCount > 2) {
            tokenRetryCount = 0
            return
        }
        tokenRetryCount += 1
        updateVisitorInfo(visitorId)
    }
}
