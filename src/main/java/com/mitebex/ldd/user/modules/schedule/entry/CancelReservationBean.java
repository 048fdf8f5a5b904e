/*
 * Empty subclass of BaseResponse; every field it carries comes from that parent.
 */
package com.mitebex.ldd.user.modules.schedule.entry;

import com.mitebex.ldd.user.netservice.service.BaseResponse;

public class CancelReservationBean extends BaseResponse {

}
