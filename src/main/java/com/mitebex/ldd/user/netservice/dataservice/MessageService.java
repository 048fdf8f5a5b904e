/*
 * Exposes the unread-count and message-list endpoints as static methods. They obtain the private
 * Retrofit interface from HttpKit, post the caller's map as form fields and return the Observable
 * passed through toSubscribe.
 */
package com.mitebex.ldd.user.netservice.dataservice;

import com.mitebex.ldd.user.modules.work.bean.MessageBean;
import com.mitebex.ldd.user.netservice.HttpKit;
import com.mitebex.ldd.user.netservice.service.BaseResponse;
import com.mitebex.ldd.user.netservice.service.BaseService;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class MessageService extends BaseService {

    private static final String TAG = "MessageService";

    private interface AuthApi {

        /**
         * 获取未读消息数量
         *
         * @return
         */
        @FormUrlEncoded
        @POST("message/unreadCount")
        Observable<BaseResponse<Integer>> getUnreadMessage(@FieldMap Map<String, Object> map);

        /**
         * 获取消息列表
         *
         * @param map
         * @return
         */
        @FormUrlEncoded
        @POST("message/messageList")
        Observable<BaseResponse<List<MessageBean>>> getMessageList(@FieldMap Map<String, Object> map);


    }

    /**
     * 获取未读消息数量
     *
     * @param map
     * @return
     */
    public static Observable getUnReadMessage(Map<String, Object> map) {
        // The unread count is declared as a BaseResponse around an Integer, posted to
        // message/unreadCount.
        return toSubscribe(HttpKit.getInstance().
                getService(AuthApi.class)
                .getUnreadMessage(map));
    }

    /**
     * 获取消息列表
     *
     * @param map
     * @return
     */
    public static Observable getMessageList(Map<String, Object> map) {
        // Posts to message/messageList; any paging or filtering must be carried in the map, since
        // nothing else is sent.
        return toSubscribe(HttpKit.getInstance().
                getService(AuthApi.class)
                .getMessageList(map));
    }
}
