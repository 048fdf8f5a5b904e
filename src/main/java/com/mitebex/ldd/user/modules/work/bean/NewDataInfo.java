/*
 * Row data with three constructors: empty, label and value, or label, value and arrow flag;
 * headerUrl and week are set only by direct assignment, and toString prints left, right and week.
 */
package com.mitebex.ldd.user.modules.work.bean;

/**
 * One label/value row of a detail list; isMore shows the row's arrow, week sorts weekday rows.
 */
public class NewDataInfo {

    public String left;
    public String right;
    public String headerUrl;
    /**
     * False unless passed to the three-argument constructor or assigned afterwards.
     */
    public boolean isMore;
    public int week;

    public NewDataInfo() {
    }

    public NewDataInfo(String left, String right) {
        this.left = left;
        this.right = right;
    }

    public NewDataInfo(String left, String right, boolean isMore) {
        this.left = left;
        this.right = right;
        this.isMore = isMore;
    }

    public String getLeft() {
        return left;
    }

    public void setLeft(String left) {
        this.left = left;
    }

    public String getRight() {
        return right;
    }

    public void setRight(String right) {
        this.right = right;
    }

    @Override
    public String toString() {
        // headerUrl and isMore do not appear in the printed text.
        return "NewDataInfo{" +
                "left='" + left + '\'' +
                ", right='" + right + '\'' +
                ", week=" + week +
                '}';
    }
}
