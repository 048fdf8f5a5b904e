/*
 * Customer row with getters only; sex is kept as text and exposed solely through isMan.
 */
package com.mitebex.ldd.user.modules.work.bean;

/**
 * A customer in the adviser execution lists.
 */
public class ExecuteMemberBean {

    private String name;
    private String sex;
    public String headPhoto;
    private String lastContractTime;
    private String advisorName;

    public String getName() {
        return name;
    }

    public String getLastContractTime() {
        return lastContractTime;
    }

    public String getAdvisorName() {
        return advisorName;
    }

    /**
     * True only for the exact string 男; a null, any other value or a padded string gives false.
     */
    public boolean isMan() {
        return "男".equals(sex);
    }
}
