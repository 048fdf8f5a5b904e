/*
 * Response type for a contract-signing screen that carries a member's details plus the lists of ID
 * types and member types. getData does not return this object. It copies the three references into
 * a fresh SignContractBean through the nested builder, so callers get a new object that shares the
 * same member and list instances.
 */
package com.mitebex.ldd.user.modules.work.bean;

import com.mitebex.ldd.user.netservice.service.BaseResponse;

import java.util.List;

public class SignContractBean extends BaseResponse<SignContractBean> {

    private SignMemberBean memberInfo;
    private List<SignIdTypesBean> idtypes;
    private List<SignTypesBean> membertypes;

    /**
     * Each call makes a new object, but the lists are not copied, so changes made to them through
     * either object are seen by both.
     */
    @Override
    public SignContractBean getData() {
        return SignContractBeanBuilder.aSignContractBean()
                .withIdtypes(idtypes)
                .withMemberInfo(memberInfo)
                .withMembertypes(membertypes)
                .build();
    }

    public SignMemberBean getMemberInfo() {
        return memberInfo;
    }

    public void setMemberInfo(SignMemberBean memberInfo) {
        this.memberInfo = memberInfo;
    }

    public List<SignIdTypesBean> getIdtypes() {
        return idtypes;
    }

    public void setIdtypes(List<SignIdTypesBean> idtypes) {
        this.idtypes = idtypes;
    }

    public List<SignTypesBean> getMembertypes() {
        return membertypes;
    }

    public void setMembertypes(List<SignTypesBean> membertypes) {
        this.membertypes = membertypes;
    }

    public static final class SignContractBeanBuilder {
        private SignMemberBean memberInfo;
        private List<SignIdTypesBean> idtypes;
        private List<SignTypesBean> membertypes;

        /**
         * The private constructor means instances come only from aSignContractBean.
         */
        private SignContractBeanBuilder() {
        }

        public static SignContractBeanBuilder aSignContractBean() {
            return new SignContractBeanBuilder();
        }

        public SignContractBeanBuilder withMemberInfo(SignMemberBean memberInfo) {
            this.memberInfo = memberInfo;
            return this;
        }

        public SignContractBeanBuilder withIdtypes(List<SignIdTypesBean> idtypes) {
            this.idtypes = idtypes;
            return this;
        }

        public SignContractBeanBuilder withMembertypes(List<SignTypesBean> membertypes) {
            this.membertypes = membertypes;
            return this;
        }

        /**
         * Any field that was not given to a with method stays null in the built bean, because
         * build passes each one on through the setters unchanged.
         */
        public SignContractBean build() {
            SignContractBean signContractBean = new SignContractBean();
            signContractBean.setMemberInfo(memberInfo);
            signContractBean.setIdtypes(idtypes);
            signContractBean.setMembertypes(membertypes);
            return signContractBean;
        }
    }
}
