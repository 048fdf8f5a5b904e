/*
 * An Android screen for filing a service case: the user picks a product type and a service type,
 * writes a description, enters a contact name and phone, and attaches photos from the camera or
 * the gallery before submitting. init attaches the presenter, wires the views and asks for the
 * case types; the presenter answers through onTypes, which fills the two type lists that the
 * selector dialogs read. Chosen positions are kept as indices, and submit turns them into the
 * selected items' values for presenter.submit, whose outcome comes back through onSubmit or
 * onFailed. Photo results go through onActivityResult into takeResultListener, which adds to
 * medias and refreshes the attachment grid. Leaving with unsaved input asks for confirmation.
 */
package com.mitebex.ldd.user.modules.servicecase.create

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mitebex.ldd.user.R
import com.mitebex.ldd.user.base.BaseKtWithPresenterActivity
import com.mitebex.ldd.user.base.IBasePresenter
import com.mitebex.ldd.user.bean.GzPair
import com.mitebex.ldd.user.modules.servicecase.ServiceCasePresenter
import com.mitebex.ldd.user.modules.servicecase.bean.SCCreateChildType
import com.mitebex.ldd.user.utils.CommonDialogUtils
import com.mitebex.ldd.user.utils.CustomHelper
import com.mitebex.ldd.user.utils.ScrollTextViewHelper
import com.mitebex.ldd.user.utils.StatusBarTool
import com.mitebex.ldd.user.utils.ToastUtil
import com.mitebex.ldd.user.utils.dialog.DialogServiceCaseCreateTypeSelector
import com.mitebex.ldd.user.utils.dialog.IDialogServiceCaseCreateTypeListener
import com.mitebex.ldd.user.view.BottomPopupWindow
import com.mitebex.ldd.user.view.TitleManager
import com.luck.picture.lib.permissions.RxPermissions

import java.io.File
import java.util.Locale

import org.devio.takephoto.app.TakePhoto
import org.devio.takephoto.app.TakePhotoImpl
import org.devio.takephoto.model.InvokeParam
import org.devio.takephoto.model.TContextWrap
import org.devio.takephoto.model.TResult
import org.devio.takephoto.permission.InvokeListener
import org.devio.takephoto.permission.PermissionManager
import org.devio.takephoto.permission.TakePhotoInvocationHandler

class ServiceCaseCreateActivity : BaseKtWithPresenterActivity(), IServiceCaseCreateView {
    companion object {
        /**
         * Puts fromType in the "originalType" extra. init reads it back with a default of 0, and
         * submit passes it on as the first argument of presenter.submit.
         */
        fun obtain(c: Context, fromType: Int = 0): Intent {
            return Intent(c, ServiceCaseCreateActivity::class.java)
                    .putExtra("originalType", fromType)
        }
    }
    /**
     * Stays null until setupMediaSelector runs, so photo actions depend on init having finished.
     */
    private var instanceTakePhoto: TakePhoto? = null;
    private var originalType: Int = 0;
    private val presenter: ServiceCasePresenter = ServiceCasePresenter();
    /**
     * This list is shared by reference with the attachment adapter, the photo result listener,
     * backPage and submit. Each pair added in this class has an empty string as its first element
     * and a file Uri as its second.
     */
    val medias = ArrayList<GzPair<String, Uri>>();
    val typeOfProduct = ArrayList<SCCreateChildType>()
    val typeOfService = ArrayList<SCCreateChildType>()
    /**
     * A value of -1 means nothing is chosen, and submit refuses to continue while either index is
     * negative. Any other value is a position in typeOfProduct or typeOfService.
     */
    var indexOfSelectedTypeOfProduct = -1
    var indexOfSelectedTypeOfService = -1
    override fun presenter(): IBasePresenter {
        return presenter;
    }

    override fun layoutResId(): Int {
        return R.layout.activity_service_case_create;
    }

    override fun init() {
        // This is read before any presenter call, so submit always has the caller's value or 0.
        originalType = intent.getIntExtra("originalType", 0)
        presenter.attach(this)
        // -0x1 is 0xFFFFFFFF, opaque white, with dark status bar icons.
        StatusBarTool.setColor(this, -0x1, isDark = true)
        TitleManager(this, "提交工单", null).title_left_image.setOnClickListener { backPage() };
        findViewById<EditText>(R.id.ascc_et_content).setOnTouchListener(ScrollTextViewHelper());
        setupInputServiceCaseTitleAndTypes();
        setupMediaSelector();
        findViewById<TextView>(R.id.ascc_btn_submit)
                .setOnClickListener { submit() }
        // The reply arrives in onTypes. Until then both type lists are empty, so the selector
        // dialogs have no items.
        presenter.caseTypes()
    }

    private fun setupInputServiceCaseTitleAndTypes() {
        // Builds the dialog's label list in the same order as the backing list, with null labels
        // turned into empty strings, so the position the dialog returns lines up with
        // typeOfProduct or typeOfService. The current index is passed so the earlier choice shows
        // as selected.
        val setupDialog = { isProductType: Boolean, listener: IDialogServiceCaseCreateTypeListener ->
            var items = arrayListOf<String>()
            if (isProductType) {
                for (item in typeOfProduct) {
                    items.add(item.label ?: "")
                }
            } else {
                for (item in typeOfService) {
                    items.add(item.label ?: "")
                }
            }
            val dialog = DialogServiceCaseCreateTypeSelector.with()
            if (isProductType) {
                dialog.ofProduct(items)
            } else {
                dialog.ofService(items)
            }
            dialog.selected(if (isProductType) (indexOfSelectedTypeOfProduct) else indexOfSelectedTypeOfService)
                    .listen(listener)
                    .show(supportFragmentManager)
        }
        findViewById<TextView>(R.id.ascc_btn_select_product_type)
                .setOnClickListener {
                    setupDialog(true, object : IDialogServiceCaseCreateTypeListener {
                        override fun onDialogInput(v: View?, data: Any?, checked: Int) {
                            // Stores the position for submit, then shows the chosen label in the
                            // button and switches it to the dark text colour used for a filled
                            // field.
                            indexOfSelectedTypeOfProduct = checked;
                            findViewById<TextView>(R.id.ascc_btn_select_product_type)
                                    .text = (data as? String) ?: ""
                            findViewById<TextView>(R.id.ascc_btn_select_product_type)
                                    .setTextColor(Color.parseColor("#333333"))
                        }
                    })
                }
        findViewById<TextView>(R.id.ascc_btn_select_service_type)
                .setOnClickListener {
                    setupDialog(false, object : IDialogServiceCaseCreateTypeListener {
                        override fun onDialogInput(v: View?, data: Any?, checked: Int) {
                            indexOfSelectedTypeOfService = checked;
                            findViewById<TextView>(R.id.ascc_btn_select_service_type)
                                    .text = (data as? String) ?: ""
                            findViewById<TextView>(R.id.ascc_btn_select_service_type)
                                    .setTextColor(Color.parseColor("#333333"))
                        }
                    })
                }
        findViewById<EditText>(R.id.ascc_et_content).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Updates the counter on every edit. For example, 25 characters show as "25/800".
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                findViewById<TextView>(R.id.ascc_et_content_tv_count)
                        .text = String.format(
                        Locale.getDefault(),
                        "%d/800",
                        s?.length ?: 0
                )
            }
        })
    }

    private fun setupMediaSelector() {
        var that = this;
        // Calls to the TakePhoto proxy first go through invoke, which checks the permission needed
        // for the requested method before TakePhotoImpl runs it. Results are delivered to
        // takeResultListener.
        instanceTakePhoto = TakePhotoInvocationHandler.of(
                object : InvokeListener {
                    override fun invoke(invokeParam: InvokeParam): PermissionManager.TPermissionType {
                        return PermissionManager.checkPermission(
                                TContextWrap.of(this@ServiceCaseCreateActivity),
                                invokeParam.method
                        )
                    }
                }
        ).bind(TakePhotoImpl(that, takeResultListener)) as TakePhoto;
        // The attachments are shown in a grid three columns wide.
        findViewById<RecyclerView>(R.id.ascc_attachment_selected_list)
                .layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.ascc_attachment_selected_list)
                .adapter = ServiceCaseCreateMediaListAdapter(
                that,
                medias,
                1
        ).apply {
            callback = (object : ServiceCaseCreateMediaListAdapter.IClickAddMediaCallback {
                override fun onClickAddMedia(
                        holder: ServiceCaseCreateMediaListAdapter.VhInsert
                ) {
                    // dataCallBack matches the tapped text against these same two literals, so the
                    // labels here and in the when branches must stay identical.
                    val window = BottomPopupWindow(this@ServiceCaseCreateActivity, arrayListOf("拍照", "从相册选择"))
                    window.setItemLisener(object : BottomPopupWindow.ItemCallBack {
                                override fun dataCallBack(data: String?) {
                                    when (data) {
                                        "拍照" -> takePhotoViaType(true)
                                        "从相册选择" -> takePhotoViaType(false)
                                    }
                                }
                            })
                    window.show(this@ServiceCaseCreateActivity);

                }
            })
        }
    }

    /**
     * The Rx subscription result is not kept, so the CheckResult lint warning is suppressed.
     */
    @SuppressLint("CheckResult")
    fun takePhotoViaType(isCapture: Boolean) {
        if (isCapture) {
            // The camera path does not request storage permissions here; the TakePhoto proxy's own
            // check applies instead.
            CustomHelper.of().capture(this, instanceTakePhoto)
        } else {
            val rxPermission = RxPermissions(this);
            rxPermission.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .doOnNext({ granted ->
                                run {
                                    if (!granted) {
                                        ToastUtil.setToast("权限不足!");
                                        return@doOnNext;
                                    }
                                    // The gallery limit is what remains of three. For example,
                                    // with 1 photo attached, up to 2 more can be picked.
                                    CustomHelper.of().gallery(instanceTakePhoto, 3 - medias.size)
                                }
                            }
                    )
                    .doOnError({
                                ToastUtil.setToast("申请权限异常!")
                            }
                    )
                    .subscribe()
        }
    }

    private fun submit() {
        // The checks run in a fixed order: product type, service type, description, contact and
        // phone. The first failure shows a toast and returns before any network call, so the list
        // lookups below only happen with valid indices.
        if (indexOfSelectedTypeOfProduct < 0){
            ToastUtil.setToast("请选择产品类型");
            return;
        }
        if (indexOfSelectedTypeOfService < 0){
            ToastUtil.setToast("请选择业务类型");
            return;
        }
        // Each field is trimmed, so input made only of spaces counts as empty.
        var content = findViewById<EditText>(R.id.ascc_et_content).text.trim();
        var contact = findViewById<EditText>(R.id.ascc_et_contact_name).text.trim();
        var phone = findViewById<EditText>(R.id.ascc_et_contact_phone).text.trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.setToast("请填写问题描述");
            return;
        }
        if (TextUtils.isEmpty(contact)) {
            ToastUtil.setToast("请填写联系人姓名");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.setToast("请填写联系人电话");
            return;
        }
        // This progress dialog is closed by onSubmit on success or by onFailed on error.
        showNetDialog("操作中...");
        presenter.submit(originalType,
                typeOfProduct[indexOfSelectedTypeOfProduct].value,
                typeOfService[indexOfSelectedTypeOfService].value,
                content.toString(),
                contact.toString(),
                phone.toString(),
                medias);
    }

    override fun onSubmit() {
        dismissNetDialog()
        ToastUtil.setToast("提交成功, 请耐心等待回复")
        // RESULT_OK lets the starting screen know that a case was created.
        setResult(Activity.RESULT_OK);
        finish();
    }
    override fun onTypes(productType: ArrayList<SCCreateChildType>?,
                         workType: ArrayList<SCCreateChildType>?) {
        // A null or empty list leaves the current contents in place. A non-empty list replaces
        // them completely, and each list is handled on its own.
        if (workType != null && workType.isNotEmpty()) {
            if (typeOfService.isNotEmpty()) {
                typeOfService.clear();
            }
            typeOfService.addAll(workType);
        }
        if (productType != null && productType.isNotEmpty()) {
            if (typeOfProduct.isNotEmpty()) {
                typeOfProduct.clear();
            }
            typeOfProduct.addAll(productType);
        }
    }

    /**
     * Shows the throwable's message and closes the progress dialog that submit may have opened.
     */
    override fun onFailed(e: Throwable, code: Int) {
        Log.e("ServiceCaseCreate", "onFailed: " + e);
        ToastUtil.setToast(e.message)
        dismissNetDialog()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // TakePhoto gets the result first. After the base class, CustomHelper converts capture
        // results and reports them to the same listener.
        instanceTakePhoto?.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data)
        CustomHelper.of().convertCaptureResult(takeResultListener, requestCode, resultCode, data)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only ACTION_DOWN of the back key is handled. Returning true consumes it, so the
            // default back action does not also close the screen.
            if (event!!.action == KeyEvent.ACTION_DOWN) {
                backPage();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun backPage() {
        // The screen closes at once only when all three text fields are blank after trimming and
        // no attachment has been added. Otherwise a confirmation dialog is shown first.
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.ascc_et_content).text.trim()) &&
                TextUtils.isEmpty(findViewById<EditText>(R.id.ascc_et_contact_name).text.trim()) &&
                TextUtils.isEmpty(findViewById<EditText>(R.id.ascc_et_contact_phone).text.trim()) &&
                medias.isEmpty()) {
            finish()
            return
        }
        CommonDialogUtils.getInstance()
                .complexDialog(this, object : CommonDialogUtils.DialogListener {
                    // Confirming closes the screen. Cancelling leaves the dialog dismissed and
                    // keeps all input.
                    override fun confirm() {
                        finish()
                    }

                    override fun cancel() {
                    }
                }, "提示", "尚有未提交的内容, 是否退出?", "取消", "确定");
    }

    private val takeResultListener = object : TakePhoto.TakeResultListener {
        override fun takeSuccess(result: TResult?) {
            // The list changes and the adapter refresh are run on the UI thread, because the
            // adapter reads medias during layout.
            runOnUiThread {
                val images = result?.images
                if (images != null) {
                    for (t in images) {
                        // The compressed file is used when compression was applied; otherwise the
                        // original path is used. Each file is wrapped as a file Uri.
                        medias.add(GzPair(
                                "",
                                Uri.fromFile(
                                        File(
                                                if (t!!.isCompressed) t.compressPath else t.originalPath
                                        )
                                )
                        ));
                    }
                }
                // A full refresh is done so that all rows, including any add-media row, are
                // rebuilt from medias.
                findViewById<RecyclerView>(R.id.ascc_attachment_selected_list)
                        .adapter?.notifyDataSetChanged()
            }
        }

        override fun takeFail(result: TResult?, msg: String?) {
            // The failure is logged with the result and the message, and the user only sees a
            // generic toast.
            Log.e("ServiceCaseCreateAct", "take.failed: " + result + " " + msg);
            runOnUiThread{
                ToastUtil.setToast("操作异常!");
            }
        }

        // Cancelling a pick or capture leaves medias and the grid unchanged.
        override fun takeCancel() {
        }
    };
}
