/*
 * Plain member record holding an id, a course purchase, a buy type code, sex, a photo and a user
 * name.
 */
package com.mitebex.ldd.user.modules.add.entry;

public class MemberInfo {

    public String member;
    public String courseBuy;
    public int buyType;
    public String sex;
    public String headPhoto;
    public String userName;
}
