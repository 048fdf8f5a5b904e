package com.mitebex.ldd.user.netservice.modal;

import com.mitebex.ldd.user.modules.login.entry.UserData;
import com.mitebex.ldd.user.netservice.service.BaseResponse;

/**
 * Description:登录响应，内容为登录用户
 */
public class UserDataInfo extends BaseResponse<UserData> {
}
