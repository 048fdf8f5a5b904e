package com.mitebex.ldd.user.modules.schedule.entry;

import com.mitebex.ldd.user.base.BaseResponse;

public class UnReadMsgBean extends BaseResponse {
    /**
     * An int, so it reads 0 when nothing sets it.
     */
    public int number ;
}
