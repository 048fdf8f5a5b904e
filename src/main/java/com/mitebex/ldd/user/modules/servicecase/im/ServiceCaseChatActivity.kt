/*
 * Extends the SDK chat screen with a leave-a-message path: tapping the message span opens
 * ServiceCaseCreateActivity for a result, and a RESULT_OK return ends the chat or queue through
 * the SDK and closes the screen. A ServiceCasePresenter is attached in onCreate and receives the
 * visitor id after a robot-to-agent handover. It is destroyed when the activity stops for good.
 */
package com.mitebex.ldd.user.modules.servicecase.im

import android.app.Activity
import android.os.Bundle
import android.content.Intent
import com.mitebex.ldd.user.base.IBaseView
import com.mitebex.ldd.user.modules.servicecase.ServiceCasePresenter
import com.mitebex.ldd.user.modules.servicecase.create.ServiceCaseCreateActivity
import com.quanorel.service.sdk.IngageIM
import com.quanorel.service.sdk.constants.Status
import com.quanorel.service.sdk.interfaces.Interf
import com.quanorel.service.sdk.model.out.EmptyEntity
import com.quanorel.service.sdk.ui.module.activity.ChatActivity
import com.quanorel.service.sdk.utils.LogUtils

class ServiceCaseChatActivity : ChatActivity(), IBaseView {

    private val presenter = ServiceCasePresenter()

    override fun onFailed(e: Throwable, code: Int) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.attach(this)
        // Skipped when messageList or its adapter is null; 60040 must match the request code
        // checked in onActivityResult.
        messageList?.chatAdapter?.setOnClickLeaveWordSpan {
            //留言，跳转到服务工单申请
            startActivityForResult(ServiceCaseCreateActivity.obtain(this, 1), 60040)
        }
    }

    override fun onCreateChatRobotToKFSuccess(
        visitorId: String?,
        agentId: String?,
        chatId: String?,
        dataId: String?
    ) {
        // A null visitor id is sent as an empty string.
        presenter.updateVisitorInfo(visitorId ?: "")
    }

    override fun onStop() {
        super.onStop()
        // A plain stop, such as moving to the background, keeps the presenter attached.
        if (isFinishing || isDestroyed) {
            presenter.destory()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 60040) {
            if (resultCode == Activity.RESULT_OK) {
                //发送留言后cancelChat
                cancelChat()
            }
        }
    }

    /**
     * 发送留言后，系统则自动结束会话
     * */
    private fun cancelChat() {
        // Status.AgentChatCreateStatus picks the SDK call: "2" calls cancelQueueUp, "0" calls
        // endChat, and any other value calls nothing; each listener sets it to "-1" only on
        // success.
        if (Status.AgentChatCreateStatus == "2") {
            IngageIM.getInstance().cancelQueueUp(
                object : Interf.OnCancelQueueUpListener {
                    override fun onResponse(emptyEntity: EmptyEntity) { //取消排队成功
                        LogUtils.e("cancelQueueUp", "onResponse==" + emptyEntity.msg)
                        Status.AgentChatCreateStatus = "-1"
                    }

                    override fun onFailure(errerCode: Int, errerMsg: String) { //取消排队失败
                        LogUtils.e("cancelQueueUp", "onFailure==" + errerMsg)
                    }
                })
        } else if (Status.AgentChatCreateStatus == "0") {
            IngageIM.getInstance().endChat(object : Interf.OnEndChatListener {
                override fun onFailure(errerCode: Int, errerMsg: String) {

                }

                override fun onResponse(emptyEntity: EmptyEntity) {
                    Status.AgentChatCreateStatus = "-1"
                }

            })
        }
        // These lines run straight after the request is sent, without waiting for its listener, so
        // the log may show the status from before the call completes, and the screen closes either
        // way.
        LogUtils.e("LEAVE_MESSAGE", "Status.AgentChatCreateStatus==" + Status.AgentChatCreateStatus)
        Status.currentChat = "empty"
        finish()
    }
}
