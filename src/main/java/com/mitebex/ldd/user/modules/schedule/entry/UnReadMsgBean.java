/*
 * BaseResponse subclass with one extra integer, number, which is 0 when nothing sets it.
 */
package com.mitebex.ldd.user.modules.schedule.entry;

import com.mitebex.ldd.user.netservice.service.BaseResponse;

public class UnReadMsgBean extends BaseResponse {
    public int number ;
}
