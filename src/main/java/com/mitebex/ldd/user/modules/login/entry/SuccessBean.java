/*
 * Reports the response's success flag as its data, so getData returns isSuccess() instead of a
 * payload.
 */
package com.mitebex.ldd.user.modules.login.entry;

import com.mitebex.ldd.user.netservice.service.BaseResponse;

public class SuccessBean extends BaseResponse<Boolean> {
    @Override
    public Boolean getData() {
        return isSuccess();
    }
}
