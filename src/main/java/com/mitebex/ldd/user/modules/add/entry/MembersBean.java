/*
 * Plain record pairing a member with a coach purchase and a buy type code.
 */
package com.mitebex.ldd.user.modules.add.entry;

public class MembersBean {

    public String coachBuy;
    public int buyType;
    public String member;
}
