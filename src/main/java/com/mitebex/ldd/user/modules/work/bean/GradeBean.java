/*
 * Plain holder of header type, header title and today's grade; headerType starts at -1.
 */
package com.mitebex.ldd.user.modules.work.bean;

@SuppressWarnings("AlibabaClassNamingShouldBeCamel")
public class GradeBean {
    public int headerType = -1;
    public String headerTitle;
    // 今天等级
    public String todayGrade;
}
