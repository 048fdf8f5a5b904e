/*
 * Response type that adds a list of AdvisorBean entries under datas to what BaseResponse already
 * carries; the list stays null until set.
 */
package com.mitebex.ldd.user.modules.work.bean;

import com.mitebex.ldd.user.netservice.service.BaseResponse;
import com.mitebex.ldd.user.modules.add.entry.AdvisorBean;

import java.util.List;

public class PromotionList extends BaseResponse {

    private List<AdvisorBean> datas;

    public List<AdvisorBean> getDatas() {
        return datas;
    }

    public void setDatas(List<AdvisorBean> datas) {
        this.datas = datas;
    }
}
