package com.mitebex.ldd.user.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Popup that rises from the bottom of a screen and dims the screen behind it until dismissed. The
 * subclass builds its content from the data given to the constructor; generateCustomView runs
 * inside this constructor, before the subclass's own field initializers.
 */
public abstract class BottomPushPopupWindow<T> extends PopupWindow {
    protected Context context;
    private Activity shownOn;

    public BottomPushPopupWindow(Context context, T t) {
        super(context);
        this.context = context;
        setContentView(generateCustomView(t));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(android.R.style.Animation_InputMethod);
    }

    protected abstract View generateCustomView(T t);

    public void show(Activity activity) {
        shownOn = activity;
        setDim(0.5f);
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        setDim(1f);
        shownOn = null;
    }

    private void setDim(float alpha) {
        if (shownOn != null) {
            WindowManager.LayoutParams lp = shownOn.getWindow().getAttributes();
            lp.alpha = alpha;
            shownOn.getWindow().setAttributes(lp);
        }
    }
}
