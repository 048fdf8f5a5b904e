package com.mitebex.ldd.user.modules.datacharts.bean;

import com.mitebex.ldd.user.netservice.service.Response;

import java.util.List;

/**
 * Response over the store ranking list; getData() returns a new StaticsStoreBean holding that list.
 */
public class StaticsStoreBean extends Response<List<StoreSumRankBean>, StaticsStoreBean> {

    private List<StoreSumRankBean> storeSumRankBeans;

    public List<StoreSumRankBean> getStoreSumRankBeans() {
        return storeSumRankBeans;
    }

    @Override
    public StaticsStoreBean getData() {
        StaticsStoreBean staticsStoreBean = new StaticsStoreBean();
        staticsStoreBean.storeSumRankBeans = getContent();
        return staticsStoreBean;
    }
}
