package com.mitebex.ldd.user.utils;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * Mvp base Presenter
 * <p>Description: 非继承式得到上下文对象 <br/> 获取视图请于{@link #getMvpView()}
 */
public abstract class BasePresenter<T> {


    /**
     * context of the firm  mvpView
     */
    public Context context;

    /**
     * view interface
     */
    private T mvpView;

    private String clzName;


    /**
     * attach of  real mvpView and create view and model mapping relationship
     *
     * @param mvpView 交互视图
     */
    public void attach(T mvpView) {
        this.mvpView = mvpView;
        // Only Activity or Fragment views are accepted; anything else throws.
        if (mvpView instanceof Activity) {
            context = (Context) mvpView;
            clzName = mvpView.getClass().getSimpleName();
        } else if (mvpView instanceof Fragment) {
            // Null while the fragment is not attached; the model tag is then not set.
            context = ((Fragment) mvpView).getActivity();
            clzName = mvpView.getClass().getSimpleName();
        } else {
            throw new IllegalStateException("The MvpView is not child of [Context]");
        }

        if (context != null) {
            BaseModel baseModel= getModel4Tag();
            if (baseModel != null) {
                baseModel.attachTag(clzName);
            }
        }

    }


    /**
     * detach of  real mvpView and clear the mapping relationship to avoid leak
     */
    public void destroyView() {
        // Only the view reference is cleared; context and clzName stay set.
        mvpView = null;
    }


    /**
     * May return null; attach then skips tagging.
     */
    public abstract BaseModel getModel4Tag();

    /**
     * get real mvpView
     *
     * @return T mvpView
     */
    public T getMvpView() {
        return mvpView;
    }


    public String getClzName() {
        return clzName;
    }
}
