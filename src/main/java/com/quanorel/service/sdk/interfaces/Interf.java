/*
 * Callback types for the SDK's asynchronous calls, nested in one interface. Eleven of the sixteen
 * pair a success method with onFailure(errorCode, errorMsg). The success method carries a parsed
 * answer model such as InitSDk, CreateChat, EmptyEntity or SkillGroup, or raw response text. The
 * upload listeners differ: they report progress as percent text and failure as a message only.
 * OnSendMessageListener adds onNotify so a message's row can be redrawn at each step before the
 * final outcome.
 */
package com.quanorel.service.sdk.interfaces;

import com.quanorel.service.sdk.model.out.CreateChat;
import com.quanorel.service.sdk.model.out.EmptyEntity;
import com.quanorel.service.sdk.model.out.InitSDk;
import com.quanorel.service.sdk.model.out.JsonDialogMsg;
import com.quanorel.service.sdk.model.out.SkillGroup;

/**
 * The listeners of the chat SDK. Every callback arrives on the main thread.
 */
public interface Interf {
    interface OnRefreshListener {
        /**
         * Carries no data; the receiver reloads what it shows on its own.
         */
        void onRefresh();
    }

    interface ValidateTenantListener {
        void onResponse();

        void onFailure(int errorCode, String errorMsg);
    }

    interface InitSDkListener {
        void onResponse(InitSDk response);

        void onFailure(int errorCode, String errorMsg);
    }

    interface OnQueryChatListener {
        void onResponse(String response);

        void onFailure(int errorCode, String errorMsg);
    }

    interface OnSendMessageListener {
        void onSuccess(JsonDialogMsg msg);

        void onFailure(int errorCode, String errorMsg);

        /** The message changed (added, sending, sent or failed): its row is redrawn. */
        void onNotify(JsonDialogMsg msg);
    }

    interface UpLoadListener {
        void onFail(String errorMsg);

        /** Percent sent, "0".."100". */
        void transferred(String progress);

        void onResponse(String response);
    }

    interface UpLoadVoiceListener {
        /**
         * This overload also carries the voice message the upload belongs to; the other overload
         * carries only the server's answer text.
         */
        void onResponse(String response, JsonDialogMsg msg);

        void onResponse(String response);

        void transferred(String progress);

        void onFail(String errorMsg);
    }

    interface OnCreateChatListener {
        void onResponse(CreateChat createChat);

        void onFailure(int errorCode, String errorMsg);
    }

    interface OnEndChatListener {
        void onResponse(EmptyEntity emptyEntity);

        void onFailure(int errorCode, String errorMsg);
    }

    interface OnCancelQueueUpListener {
        void onResponse(EmptyEntity emptyEntity);

        void onFailure(int errorCode, String errorMsg);
    }

    interface OnMessageToServicecaseListener {
        void onResponse(EmptyEntity emptyEntity);

        void onFailure(int errorCode, String errorMsg);
    }

    interface OnEvaluateListener {
        void onResponse(EmptyEntity emptyEntity);

        void onFailure(int errorCode, String errorMsg);
    }

    interface sendFail {
        /**
         * Hands over the message whose send failed; there is no success counterpart in this type.
         */
        void onFail(JsonDialogMsg msg);
    }

    interface OnDownloadVoiceListener {
        /**
         * Has no failure method, so a failed download is never reported through this listener.
         */
        void onSuccess(String path);
    }

    interface OnGetSkillGroupListener {
        void onResponse(SkillGroup skillGroup);

        void onFailure(int errorCode, String errorMsg);
    }

    /**
     * Success carries a text message rather than a model, unlike the other onFailure pairs.
     */
    interface onEndRobotChatAndEvaluateListener {
        void onFailure(int errorCode, String errorMsg);

        void onSuccess(String msg);
    }
}
