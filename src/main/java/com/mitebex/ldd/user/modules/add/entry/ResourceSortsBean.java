/*
 * Response carrying three option lists for a form. Info sources and customer types are read from
 * the infosources and customerTypes keys. idTypes reuses the InfoSourcesBean type and has no
 * @SerializedName. getData returns a new ResourceSortsBean, built through the nested builder, that
 * holds the same three list references, so adding or removing items through either object changes
 * both. Unlike CustomerSaveBean.getData, it copies no errorCode or message onto the result.
 */
package com.mitebex.ldd.user.modules.add.entry;

import com.google.gson.annotations.SerializedName;
import com.mitebex.ldd.user.netservice.service.BaseResponse;

import java.util.List;

public class ResourceSortsBean extends BaseResponse<ResourceSortsBean> {

    @SerializedName("infosources")
    private List<InfoSourcesBean> infosources;
    @SerializedName("customerTypes")
    private List<CustomerTypesBean> customerTypes;
    /**
     * Typed as InfoSourcesBean like infosources, so an id type entry has the same fields as an
     * info source.
     */
    private List<InfoSourcesBean> idTypes;

    public List<InfoSourcesBean> getIdTypes() {
        return idTypes;
    }

    public void setIdTypes(List<InfoSourcesBean> idTypes) {
        this.idTypes = idTypes;
    }

    @Override
    public ResourceSortsBean getData() {
        return new ResourceSortsBeanBuilder()
                .withCustomerTypes(customerTypes)
                .withInfosources(infosources)
                .withIdTypes(idTypes)
                .build();
    }

    public List<InfoSourcesBean> getInfosources() {
        return infosources;
    }

    public void setInfosources(List<InfoSourcesBean> infosources) {
        this.infosources = infosources;
    }

    public List<CustomerTypesBean> getCustomerTypes() {
        return customerTypes;
    }

    public void setCustomerTypes(List<CustomerTypesBean> customerTypes) {
        this.customerTypes = customerTypes;
    }

    public final static class ResourceSortsBeanBuilder {
        private List<InfoSourcesBean> infosources;
        private List<CustomerTypesBean> customerTypes;
        private List<InfoSourcesBean> idTypes;

        private ResourceSortsBeanBuilder() {
        }

        public static ResourceSortsBeanBuilder aResourceSortsBean() {
            return new ResourceSortsBeanBuilder();
        }

        public ResourceSortsBeanBuilder withInfosources(List<InfoSourcesBean> infosources) {
            this.infosources = infosources;
            return this;
        }

        public ResourceSortsBeanBuilder withCustomerTypes(List<CustomerTypesBean> customerTypes) {
            this.customerTypes = customerTypes;
            return this;
        }

        public ResourceSortsBeanBuilder withIdTypes(List<InfoSourcesBean> idTypes) {
            this.idTypes = idTypes;
            return this;
        }

        /**
         * Each list is passed through the setters unchanged. A list left unset on the builder
         * stays null on the result.
         */
        public ResourceSortsBean build() {
            ResourceSortsBean resourceSortsBean = new ResourceSortsBean();
            resourceSortsBean.setInfosources(infosources);
            resourceSortsBean.setCustomerTypes(customerTypes);
            resourceSortsBean.setIdTypes(idTypes);
            return resourceSortsBean;
        }
    }
}
