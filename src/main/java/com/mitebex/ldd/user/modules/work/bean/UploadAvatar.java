/*
 * Response type for an avatar upload that adds nothing to BaseResponse and extends it without a
 * type argument.
 */
package com.mitebex.ldd.user.modules.work.bean;

import com.mitebex.ldd.user.netservice.service.BaseResponse;

public class UploadAvatar extends BaseResponse {

}
