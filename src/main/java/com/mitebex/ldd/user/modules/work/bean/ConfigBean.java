/*
 * BaseResponse carrying one day count. getData does not return this instance; it builds a new one
 * through the nested builder.
 */
package com.mitebex.ldd.user.modules.work.bean;

import com.mitebex.ldd.user.netservice.service.BaseResponse;

public class ConfigBean extends BaseResponse<ConfigBean> {
    public int day;

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    @Override
    public ConfigBean getData() {
        // Each call makes a new ConfigBean with the same day, so changing the returned object
        // leaves this one unchanged.
        return ConfigBeanBuilder.aConfigBean().withDay(day).build();
    }

    public static final class ConfigBeanBuilder {
        public int day;

        private ConfigBeanBuilder() {
        }

        public static ConfigBeanBuilder aConfigBean() {
            return new ConfigBeanBuilder();
        }

        public ConfigBeanBuilder withDay(int day) {
            this.day = day;
            return this;
        }

        public ConfigBean build() {
            ConfigBean configBean = new ConfigBean();
            configBean.setDay(day);
            return configBean;
        }
    }
}
