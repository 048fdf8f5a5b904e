/*
 * Sets a view's height to the height of the window's visible area after each global layout, so the
 * view shrinks when something such as the soft keyboard covers part of the window. The instance
 * stays alive only through its layout listener.
 */
package com.mitebex.ldd.user.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public class AndroidWorkaround {

    /**
     *
     * @param content 参数为希望被上顶的父容器
     */
    public static void assistActivity (View content) {
        new AndroidWorkaround(content);
    }

    private View mChildOfContent;
    private int usableHeightPrevious;
    private ViewGroup.LayoutParams frameLayoutParams;

    private AndroidWorkaround(View content) {
        mChildOfContent = content;
        //每次布局变化(如打开键盘)，都会执行这里
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener  (new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
        frameLayoutParams = mChildOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        //当前窗口可见区域的高度
        int usableHeightNow = computeUsableHeight();

        // usableHeightPrevious starts at 0, so the first layout always sets the height. After
        // that, a new layout is requested only when the visible height changed, which stops the
        // listener from triggering itself again and again.
        if (usableHeightNow != usableHeightPrevious) {
            frameLayoutParams.height = usableHeightNow;

            mChildOfContent.requestLayout();    //会引发视图的重绘
            usableHeightPrevious = usableHeightNow; //为此次布局调整后的数值
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);    //视图的可见显示区域赋值给 r
        // For a visible frame with top 72 and bottom 1200, this returns 1128.
        return (r.bottom - r.top);
    }

}
