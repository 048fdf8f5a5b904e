/*
 * Holds a title, its id and a selected flag; toString quotes both strings.
 */
package com.mitebex.ldd.user.bean;

public class TitleBean {

    public String title;
    public String titleId;
    public boolean isSelect;

    @Override
    public String toString() {
        return "TitleBean{" +
                "title='" + title + '\'' +
                ", titleId='" + titleId + '\'' +
                ", isSelect=" + isSelect +
                '}';
    }
}
