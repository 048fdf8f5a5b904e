/*
 * Paged list response of MemberStateBean items, with a total count mapped from the total key.
 * getData builds a new MemberStateList through the nested builder. It takes the list from the
 * inherited getContent() rather than from the memberStateBeans field. As a result, the copy's
 * getMemberStateBeans returns whatever the source's getContent returned.
 */
package com.mitebex.ldd.user.modules.add.entry;

import com.google.gson.annotations.SerializedName;
import com.mitebex.ldd.user.netservice.service.Response;

import java.util.List;

public class MemberStateList extends Response<List<MemberStateBean>, MemberStateList> {

    @SerializedName("total")
    public int total;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<MemberStateBean> getMemberStateBeans() {
        return memberStateBeans;
    }

    public void setMemberStateBeans(List<MemberStateBean> memberStateBeans) {
        this.memberStateBeans = memberStateBeans;
    }

    private List<MemberStateBean> memberStateBeans;

    @Override
    public MemberStateList getData() {
        return new MemberStateListBuilder()
                .withMemberStateBeans(getContent())
                .withTotal(total)
                .build();
    }

    public final static class MemberStateListBuilder {
        public int total;
        private List<MemberStateBean> memberStateBeans;

        private MemberStateListBuilder() {
        }

        public static MemberStateListBuilder aMemberStateList() {
            return new MemberStateListBuilder();
        }

        public MemberStateListBuilder withTotal(int total) {
            this.total = total;
            return this;
        }

        public MemberStateListBuilder withMemberStateBeans(List<MemberStateBean> memberStateBeans) {
            this.memberStateBeans = memberStateBeans;
            return this;
        }

        /**
         * Only the list and total are written on the new instance; its getContent value is not set
         * here.
         */
        public MemberStateList build() {
            MemberStateList memberStateList = new MemberStateList();
            memberStateList.memberStateBeans = this.memberStateBeans;
            memberStateList.total = this.total;
            return memberStateList;
        }
    }
}
