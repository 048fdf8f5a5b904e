/*
 * Plain holder for one list entry: a title, a category code, a background resource id, a value
 * text and a badge count, with a toString for logging.
 */
package com.mitebex.ldd.user.modules.add.entry;

public class AddItemBean {

    //标题
    public String title;

    //分类
    public int type;

    public int mBgResourse; // 背景资源

    public String  valueNum;

    public int badgeNum;

    public AddItemBean() {
    }

    @Override
    public String toString() {
        return "AddItemBean{" +
                "title='" + title + '\'' +
                ", type=" + type +
                ", mBgResourse=" + mBgResourse +
                ", valueNum='" + valueNum + '\'' +
                ", badgeNum='" + badgeNum + '\'' +
                '}';
    }

}
