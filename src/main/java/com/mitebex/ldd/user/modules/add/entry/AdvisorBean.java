package com.mitebex.ldd.user.modules.add.entry;

/**
 * An adviser, coach or promotion in a pick list.
 */
public class AdvisorBean {

    public String id;
    public String name;
    //工号
    public String workId;
    public String headUrl;
    public String sex;
    public boolean isSelect;
}
