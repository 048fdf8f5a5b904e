/*
 * Response wrapper for a single nullable Boolean enable flag. getData does not return this object
 * but builds a fresh EnableCrossStore through the nested builder with the same enable value, so
 * changes to the returned copy do not reach this one.
 */
package com.mitebex.ldd.user.modules.work.bean;

import com.mitebex.ldd.user.netservice.service.BaseResponse;

public class EnableCrossStore extends BaseResponse<EnableCrossStore> {
    public Boolean enable;

    @Override
    public EnableCrossStore getData() {
        return new EnableCrossStoreBuilder().withEnable(enable).build();
    }

    @Override
    public String toString() {
        return "EnableCrossStore{" +
                "enable=" + enable +
                '}';
    }

    public Boolean getEnable() {
        return enable;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }


    public static final class EnableCrossStoreBuilder {
        public Boolean enable;

        /**
         * The constructor is private, so outside code must start from anEnableCrossStore();
         * getData can call it directly because the builder is nested in the same class.
         */
        private EnableCrossStoreBuilder() {
        }

        public static EnableCrossStoreBuilder anEnableCrossStore() {
            return new EnableCrossStoreBuilder();
        }

        public EnableCrossStoreBuilder withEnable(Boolean enable) {
            this.enable = enable;
            return this;
        }

        public EnableCrossStore build() {
            EnableCrossStore enableCrossStore = new EnableCrossStore();
            enableCrossStore.setEnable(enable);
            return enableCrossStore;
        }
    }
}
