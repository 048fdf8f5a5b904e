/*
 * Binds a MemberExecuteActivity to its layout: the constructor looks up the tab layout and view
 * pager into the activity's fields and routes clicks on the title's left text and title click view
 * to the activity's onClick. unbind undoes all of it. Views are searched under the given source
 * view, which by default is the window's decor view. unbind may run only once; a second call
 * throws.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.view.EnhanceTabLayout;

public class MemberExecuteActivity_ViewBinding implements Unbinder {
    private MemberExecuteActivity target;

    private View titleLeftTextView;
    private View titleClickView;

    @UiThread
    public MemberExecuteActivity_ViewBinding(MemberExecuteActivity target) {
        // Using the decor view as the root lets the lookups reach any view in the activity's
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MemberExecuteActivity_ViewBinding(final MemberExecuteActivity target, View source) {
        this.target = target;

        target.mEnhanceTabLayout = Utils.findRequiredViewAsType(source, R.id.enhance_tab_layout, "field 'mEnhanceTabLayout'", EnhanceTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        View view;
        view = Utils.findRequiredView(source, R.id.title_left_text, "method 'onClick'");
        titleLeftTextView = view;
        // The debouncing listener passes the clicked view through, so onClick can tell the two
        // title views apart by identity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_click_view, "method 'onClick'");
        titleClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberExecuteActivity target = this.target;
        // Nulling target before anything else makes a repeated unbind fail here instead of
        // clearing views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEnhanceTabLayout = null;
        target.mViewPager = null;

        // Listeners are removed before the references are dropped, so the views no longer hold
        // callbacks into the activity.
        titleLeftTextView.setOnClickListener(null);
        titleLeftTextView = null;
        titleClickView.setOnClickListener(null);
        titleClickView = null;
    }
}
