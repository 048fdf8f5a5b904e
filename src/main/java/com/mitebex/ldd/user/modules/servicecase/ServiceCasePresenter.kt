/*
 * Presenter for the service ticket screens: each public call starts a coroutine in baseScope and
 * reports back through mvpView. The view is cast to the screen interface that call serves. Ticket
 * calls go to this app's service, while caseDescription() goes to the outside CRM with a token
 * kept in shared preferences. When the CRM refuses the token, token() stores a new one and
 * caseDescription() runs again. tokenRetryCount limits how many times that loop repeats.
 */
package com.mitebex.ldd.user.modules.servicecase

import android.net.Uri
import com.mitebex.ldd.user.base.BasePresenter
import com.mitebex.ldd.user.base.IBaseView
import com.mitebex.ldd.user.bean.GzPair
import com.mitebex.ldd.user.modules.servicecase.bean.SCCaseDetailBean
import com.mitebex.ldd.user.modules.servicecase.bean.SCCaseDetailFileBean
import com.mitebex.ldd.user.modules.servicecase.bean.ServiceCaseDescriptionBean
import com.mitebex.ldd.user.modules.servicecase.create.IServiceCaseCreateView
import com.mitebex.ldd.user.modules.servicecase.list.IServiceCaseActivityView
import com.mitebex.ldd.user.netservice.HttpKit
import com.mitebex.ldd.user.netservice.dataservice.ServiceCaseService
import com.mitebex.ldd.user.netservice.service.AbstractResponse
import com.mitebex.ldd.user.utils.SharePreferenceUtil
import com.mitebex.ldd.user.modules.servicecase.updateVisitorInfo as updateVisitorInfoOnCrm
import java.io.File
import java.io.InputStream
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * Service tickets: types, submit with photos, lists by state, one ticket and its files (this app's
 * "sell/" calls), and the outside CRM's field descriptions, files and visitor records, whose
 * token is fetched again (at most three times in a row) when the CRM refuses it.
 */
class ServiceCasePresenter : BasePresenter<IBaseView>() {
    /** The CRM's answer to a token it does not accept: code and error_code. */
    val XSY_ACCESS_TOKEN_INVAILD_CODE = 401
    /**
     * Either this error_code or the 401 code alone counts as a refused token.
     */
    val XSY_ACCESS_TOKEN_INVAILD_ERROR_CODE = 20000002
    /**
     * Counts re-runs of caseDescription() after a refused token; reset to 0 on success or when the
     * limit is reached.
     */
    var tokenRetryCount = 0

    fun caseTypes() {
        baseScope.launch {
            val resource = apiData { HttpKit.getInstance().getService(ServiceCaseService::class.java).caseTypes() }
            // A result for a view that is not an IServiceCaseCreateView is dropped; failures go to
            // any view.
            if (resource.isSuccess) {
                (mvpView as? IServiceCaseCreateView)?.onTypes(resource.result?.productType, resource.result?.workType)
            } else {
                mvpView.onFailed(resource.e, resource.code)
            }
        }
    }

    fun submit(originalType: Int, productType: Int, workType: Int, content: String, contactName: String, contactPhone: String,
               medias: ArrayList<GzPair<String, Uri>>) {
        // Passes the arguments, in a different order, to the package's suspend submit, which runs
        // inside this coroutine.
        baseScope.launch { submit(medias, originalType, content, productType, workType, contactName, contactPhone) }
    }

    fun submitFileRequest(item: GzPair<String, Uri>): suspend () -> AbstractResponse<String> = {
        @Suppress("UNCHECKED_CAST")
        (SubmitUploadRequest(item)() as AbstractResponse<String>)
    }

    /**
     * Packs the form fields into a ServiceCaseSubmit and passes sb and title along to
     * SubmitCaseRequest, all only when the returned lambda is invoked.
     */
    fun submitCreateRequest(sb: StringBuffer, title: String, originalType: Int, content: String, productType: Int, workType: Int,
                            contactName: String, contactPhone: String): suspend () -> AbstractResponse<Any?> = {
        SubmitCaseRequest(ServiceCaseSubmit(content, productType, workType, contactName, contactPhone), sb, title)()
    }

    fun caseList(status: Int, page: Int) {
        baseScope.launch { CaseListCoroutine(this@ServiceCasePresenter, status, page).load() }
    }

    fun case_(id: String) {
        baseScope.launch { CaseLoader(this@ServiceCasePresenter, id).load() }
    }

    /**
     * Nothing is sent until the returned lambda is called.
     */
    fun caseRequest(id: String): suspend () -> AbstractResponse<SCCaseDetailBean> = {
        HttpKit.getInstance().getService(ServiceCaseService::class.java).caseDetail(id)
    }

    fun caseAttachments(pics: ArrayList<SCCaseDetailFileBean>?) {
        // pics may be null; AttachmentsLoader receives it as is.
        baseScope.launch { AttachmentsLoader(this@ServiceCasePresenter, pics).load() }
    }

    /** The labels of work types, product types and ticket states, from the CRM's description of a ticket. */
    fun caseDescription() {
        baseScope.launch {
            // The token travels in a Ref so CaseDescriptionFetch can read the value set on the
            // next line.
            val token = Ref.ObjectRef<String>()
            token.element = authorization()
            val bean = CaseDescriptionFetch(token).load()
            if (bean != null && (bean.code == XSY_ACCESS_TOKEN_INVAILD_CODE || bean.error_code == XSY_ACCESS_TOKEN_INVAILD_ERROR_CODE)) {
                token()
                // Counts 0, 1 and 2 allow a re-run, so after the first refusal the call repeats up
                // to three times. A fourth refusal, at count 3, resets the count and falls through
                // to the failure path below.
                if (tokenRetryCount <= 2) {
                    ++tokenRetryCount
                    // This launches a new coroutine, and the return ends the current one, so each
                    // attempt runs in its own coroutine.
                    caseDescription()
                    return@launch
                }
                tokenRetryCount = 0
            }
            val fields = (bean?.result as? ServiceCaseDescriptionBean)?.fields
            if (fields == null) {
                // The error text comes from message, then from msg; code -1 marks a failure not
                // reported by the server.
                mvpView.onFailed(Throwable(bean?.message ?: bean?.msg ?: ""), -1)
                return@launch
            }
            tokenRetryCount = 0
            // Takes the first field with a matching apiKey; a key the CRM does not send gives null
            // for that list.
            fun items(apiKey: String) = fields.firstOrNull { it.apiKey == apiKey }?.selectitem
            (mvpView as? IServiceCaseActivityView)?.onLoaded(items("lddWorkType__c"), items("lddProductType__c"), items("caseStatus"))
        }
    }

    /** Tells the CRM which staff member the chat's visitor is. */
    fun updateVisitorInfo(visitorId: String) {
        // Calls the package function through its import alias, because this member has the same
        // name and would otherwise call itself.
        baseScope.launch { updateVisitorInfoOnCrm(visitorId) }
    }

    /** Fetches a CRM token and keeps it (type and value) for the calls after. */
    suspend fun token() {
        // Failures are only printed, so callers go on with whatever token was stored before.
        try {
            val bean = HttpKit.getInstance().getService(ServiceCaseService::class.java).accessToken(
                "https://api.xiaoshouyi.com/oauth2/token", "password", CRM_CLIENT_ID, CRM_CLIENT_SECRET, CRM_REDIRECT_URI,
                CRM_USER, CRM_PASSWORD)
            // An empty or missing token leaves the stored one unchanged.
            if (!bean.access_token.isNullOrEmpty()) {
                SharePreferenceUtil.obtainSpOf3rdModuleXSY(context).edit()
                    .putString("sc_api_token_type", bean.token_type)
                    .putString("sc_api_access_token", bean.access_token)
                    .apply()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Swaps the argument order so the call resolves to the overload taking (File, InputStream),
     * not back to this method.
     */
    fun writeLocalFromSrc(src: InputStream, dest: File): Boolean = writeLocalFromSrc(dest, src)

    private fun authorization(): String {
        val sp = SharePreferenceUtil.obtainSpOf3rdModuleXSY(context)
        // Gives the stored type and token joined by one space, read from the same preferences that
        // token() writes.
        return sp.getString("sc_api_token_type", "") + " " + sp.getString("sc_api_access_token", "")
    }

    /** The CRM account's secret, user name and password are settings (system properties), not held in the app. */
    private companion object {
        /**
         * The getters below read the system properties on every access, so a change to them takes
         * effect at the next token() call.
         */
        const val CRM_CLIENT_ID = "ldd-staff-app"
        val CRM_CLIENT_SECRET: String get() = System.getProperty("ldd.crm.clientSecret", "")
        const val CRM_REDIRECT_URI = "https://api.xiaoshouyi.com"
        val CRM_USER: String get() = System.getProperty("ldd.crm.user", "")
        val CRM_PASSWORD: String get() = System.getProperty("ldd.crm.password", "")
    }
}
