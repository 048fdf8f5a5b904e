package com.mitebex.ldd.user.modules.work.bean;

import com.mitebex.ldd.user.netservice.service.BaseResponse;

import java.util.List;

/**
 * A customer's detail decoded straight from the response: profile, contact records and
 * invitations next to the code. getData returns a new MemberDetail holding the three.
 */
public class MemberDetail extends BaseResponse<MemberDetail> {

    public MemberInfoBean memberInfo;
    private List<ContractRecordBean> contactRecord;
    public List<InviteBean> inviteRecord;

    public MemberInfoBean getMemberInfo() {
        return memberInfo;
    }

    public List<ContractRecordBean> getContactRecord() {
        return contactRecord;
    }

    @Override
    public MemberDetail getData() {
        MemberDetail memberDetail = new MemberDetail();
        memberDetail.memberInfo = memberInfo;
        memberDetail.contactRecord = contactRecord;
        memberDetail.inviteRecord = inviteRecord;
        return memberDetail;
    }
}
