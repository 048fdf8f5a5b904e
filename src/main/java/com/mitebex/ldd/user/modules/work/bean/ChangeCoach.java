/*
 * A BaseResponse subtype that adds no fields of its own.
 */
package com.mitebex.ldd.user.modules.work.bean;

import com.mitebex.ldd.user.netservice.service.BaseResponse;

public class ChangeCoach extends BaseResponse {
}
