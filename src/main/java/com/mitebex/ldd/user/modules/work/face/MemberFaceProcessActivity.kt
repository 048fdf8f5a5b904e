/*
 * Captures a face photo with an embedded camera view, saves it as a local file, makes a compressed
 * copy, and returns both paths to the caller. Callers build the launch intent with obtain. init
 * configures the camera view, and a successful capture hands the bitmap to doCaptureSuccess. That
 * method runs on an activity-owned coroutine scope: file writing and compression happen on the IO
 * dispatcher, and dialog, toast and result updates happen on Main.
 */
package com.mitebex.ldd.user.modules.work.face

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils
import com.mitebex.ldd.user.R
import com.mitebex.ldd.user.base.BaseKtWrapperActivity
import com.mitebex.ldd.user.utils.StatusBarTool
import com.mitebex.ldd.user.utils.SysUtils
import com.mitebex.ldd.user.utils.ToastUtil
import com.mitebex.ldd.user.wideget.camera_view.listener.ClickListener
import com.mitebex.ldd.user.wideget.camera_view.listener.ErrorListener
import com.mitebex.ldd.user.wideget.camera_view.listener.JCameraListener
import com.luck.picture.lib.compress.Luban
import java.io.File
import kotlinx.android.synthetic.main.activity_member_face_process.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MemberFaceProcessActivity : BaseKtWrapperActivity() {
    /**
     * The scope has its own Job, so cancelling it in onDestroy stops any capture processing still
     * in flight. Because it uses Main, code after each withContext runs back on the UI thread.
     */
    private val baseScope: CoroutineScope by lazy {
        CoroutineScope(Dispatchers.Main + Job())
    }

    companion object {
        /**
         * Start this for a result and read the "original_img_local_path" and
         * "compress_img_local_path" extras from it.
         */
        fun obtain(c: Context, isNeedFaceMask: Boolean = true): Intent {
            return Intent(c, MemberFaceProcessActivity::class.java)
                .putExtra("isNeedFaceMask", isNeedFaceMask)
        }
    }

    override fun layoutResId() = R.layout.activity_member_face_process

    override fun init() {
        StatusBarTool.fullScreen(this)
        // A missing extra reads as true, so only an explicit false turns the mask off.
        if (!intent.getBooleanExtra("isNeedFaceMask", true)) amfp_wechat_camera.setNeedMask(false)
        initWechatCamera()
    }

    private fun initWechatCamera() {
        // capture-only mode
        amfp_wechat_camera.setFeatures(257)
        amfp_wechat_camera.setErrorLisenter(object : ErrorListener {
            override fun AudioPermissionError() {}

            override fun onError() {
            }
        })
        amfp_wechat_camera.setJCameraLisenter(object : JCameraListener {
            override fun captureSuccess(bitmap: Bitmap?) {
                doCaptureSuccess(bitmap)
            }

            override fun recordSuccess(url: String?, firstFrame: Bitmap?) {
            }
        })
        // Finishing here without setResult leaves the caller with the default cancelled result.
        amfp_wechat_camera.setLeftClickListener(object : ClickListener {
            override fun onClick() {
                finish()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        amfp_wechat_camera.onResume()
    }

    override fun onPause() {
        super.onPause()
        amfp_wechat_camera.onPause()
    }

    override fun onDestroy() {
        // Cancelling first keeps a pending job from calling setResult or finish on a destroyed
        // activity.
        baseScope.cancel()
        super.onDestroy()
    }

    private fun doCaptureSuccess(bitmap: Bitmap?) {
        // Every exit path of the coroutine below dismisses this dialog.
        showNetDialog()
        baseScope.launch {
            // 1.图片bitmap to path
            val path = withContext(Dispatchers.IO) {
                // Each file is named by the current milliseconds, so repeated captures do not
                // overwrite each other.
                SysUtils.copyBitmap2LocPosition(
                    bitmap,
                    "${cacheDir.absolutePath}${File.separator}face",
                    "${System.currentTimeMillis()}.jpg"
                ).absolutePath
            }
            if (TextUtils.isEmpty(path)) {
                ToastUtil.setToast("处理数据异常, 请重试")
                dismissNetDialog()
                return@launch
            }
            // 2.压缩原图
            val imgFile = withContext(Dispatchers.IO) {
                try {
                    // Any exception from Luban becomes null and is handled by the check below.
                    // Index 0 is taken because exactly one path was loaded.
                    Luban.with(this@MemberFaceProcessActivity)
                        .load(path)
                        .ignoreBy(1024)
                        .get()[0]
                } catch (e: Exception) {
                    null
                }
            }
            if (imgFile == null || !imgFile.exists()) {
                ToastUtil.setToast("处理数据异常, 请重试")
                dismissNetDialog()
                return@launch
            }
            // 3.设置返回结果
            dismissNetDialog()
            // The original file is kept alongside the compressed one, so the caller receives both
            // paths.
            setResult(
                Activity.RESULT_OK, Intent()
                    .putExtra("original_img_local_path", path)
                    .putExtra("compress_img_local_path", imgFile.absolutePath)
            )
            finish()
        }
    }
}
