package com.mitebex.ldd.user.modules.work.bean;

/**
 * One contact record with a customer.
 */
public class ContractRecordBean {

    public String contactPerson;
    public String contactTime;
    //0 无效 1 有效
    public String result;
    public String contactContent;
}
