package com.mitebex.ldd.user.utils;

/**
 * Mvp  base Model
 <p>Description: 模块基类 <br/>
 */
public class BaseModel {

    /**
     * Set by BasePresenter.attach to the view's simple class name.
     */
    private String tag;

    public void attachTag(String tag){
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
