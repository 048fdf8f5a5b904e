/*
 * Looks up the customer detail activity's tab layout, pager, both push buttons and the bottom bar,
 * and assigns them into its fields. Both buttons and the title's left text get debounced click
 * listeners that call the activity's onClick, which dispatches by view id. unbind nulls those
 * fields and detaches each listener, and a second call throws.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.mitebex.ldd.user.R;

public class UserBaseInfoActivity_ViewBinding implements Unbinder {
  private UserBaseInfoActivity target;

  private View btnPushOrderView;

  private View btnResetView;

  private View titleLeftTextView;

  @UiThread
  public UserBaseInfoActivity_ViewBinding(UserBaseInfoActivity target) {
    // Searches the whole window's decor view, so the title bar's left text is found along with the
    // content views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserBaseInfoActivity_ViewBinding(final UserBaseInfoActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    View view;
    // findRequiredView fails if the id is missing; castView then checks the view's type before it
    // is assigned to the field.
    view = Utils.findRequiredView(source, R.id.btn_push_order, "field 'btnPushOrder' and method 'onClick'");
    target.btnPushOrder = Utils.castView(view, R.id.btn_push_order, "field 'btnPushOrder'", Button.class);
    btnPushOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onClick'");
    target.btnReset = Utils.castView(view, R.id.btn_reset, "field 'btnReset'", Button.class);
    btnResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.llBottomLayout = Utils.findRequiredViewAsType(source, R.id.ll_bottom_single, "field 'llBottomLayout'", LinearLayout.class);
    // This view is only given a click listener and is not stored in any activity field; the
    // listener is the only way its click reaches onClick.
    view = Utils.findRequiredView(source, R.id.title_left_text, "method 'onClick'");
    titleLeftTextView = view;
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
    UserBaseInfoActivity target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on the already
    // nulled view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.btnPushOrder = null;
    target.btnReset = null;
    target.llBottomLayout = null;

    // Listeners are removed before the references are dropped, so the views no longer reach the
    // finished activity.
    btnPushOrderView.setOnClickListener(null);
    btnPushOrderView = null;
    btnResetView.setOnClickListener(null);
    btnResetView = null;
    titleLeftTextView.setOnClickListener(null);
    titleLeftTextView = null;
  }
}
