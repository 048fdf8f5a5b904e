/*
 * Represents a store selection: a store id and name plus a list of StoreSelectBean entries, with
 * Response typed by that list. clone() makes a deep copy of the list by cloning every entry, and
 * it carries over the inherited error code, message and title. getData() builds a lighter copy
 * through the nested builder that sets only the id, the name and the list from getContent().
 */
package com.mitebex.ldd.user.modules.datacharts.bean;

import android.annotation.SuppressLint;

import com.google.gson.annotations.SerializedName;
import com.mitebex.ldd.user.netservice.service.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Suppresses the Android lint check named ParcelCreator, which reports Parcelable classes that
 * lack a CREATOR field.
 */
@SuppressLint("ParcelCreator")
public class FindVisibleStore extends Response<List<StoreSelectBean>, FindVisibleStore> implements Cloneable {
    @Override
    public FindVisibleStore clone() {
        FindVisibleStore visibleStore = new FindVisibleStore();
        visibleStore.setErrorCode(this.getErrorCode());
        visibleStore.setMessage(this.getMessage());
        visibleStore.setTitle(this.getTitle());

        List<StoreSelectBean> storeSelectBeanList = new ArrayList<>();
        // Needs a non-null list with no null entries: an enhanced for loop over null, or a clone()
        // call on a null element, throws NullPointerException. Each entry is cloned so that edits
        // to the copy's entries do not reach this object.
        for (StoreSelectBean storeSelectBean : this.getStoreSelectBeans()) {
            storeSelectBeanList.add(storeSelectBean.clone());
        }
        visibleStore.setStoreSelectBeans(storeSelectBeanList);

        // Strings are immutable, so copying the references is enough.
        visibleStore.storeId = this.storeId;
        visibleStore.storeName = this.storeName;
        return visibleStore;
    }

    @SerializedName("storeId")
    public String storeId;
    @SerializedName("storeName")
    public String storeName;
    private List<StoreSelectBean> storeSelectBeans;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public List<StoreSelectBean> getStoreSelectBeans() {
        return storeSelectBeans;
    }

    public void setStoreSelectBeans(List<StoreSelectBean> storeSelectBeans) {
        this.storeSelectBeans = storeSelectBeans;
    }

    @Override
    public FindVisibleStore getData() {
        return FindVisibleStoreBuilder.aFindVisibleStore().withStoreId(storeId).withStoreName(storeName)
                .withStoreSelectBeans(getContent()).build();
    }

    public static final class FindVisibleStoreBuilder {
        public String storeId;
        public String storeName;
        private List<StoreSelectBean> storeSelectBeans;

        private FindVisibleStoreBuilder() {
        }

        public static FindVisibleStoreBuilder aFindVisibleStore() {
            return new FindVisibleStoreBuilder();
        }

        public FindVisibleStoreBuilder withStoreId(String storeId) {
            this.storeId = storeId;
            return this;
        }

        public FindVisibleStoreBuilder withStoreName(String storeName) {
            this.storeName = storeName;
            return this;
        }

        public FindVisibleStoreBuilder withStoreSelectBeans(List<StoreSelectBean> storeSelectBeans) {
            this.storeSelectBeans = storeSelectBeans;
            return this;
        }

        public FindVisibleStore build() {
            FindVisibleStore findVisibleStore = new FindVisibleStore();
            findVisibleStore.setStoreId(storeId);
            findVisibleStore.setStoreName(storeName);
            findVisibleStore.setStoreSelectBeans(storeSelectBeans);
            return findVisibleStore;
        }
    }
}
