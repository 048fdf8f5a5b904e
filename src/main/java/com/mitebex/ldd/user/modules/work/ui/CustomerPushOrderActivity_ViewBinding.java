/*
 * Binds CustomerPushOrderActivity's tab layout, pager and container to its fields for ButterKnife,
 * and sends title back-text taps to its onClick through a debouncing listener. unbind clears those
 * references and the listener, and it can be called only once.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.mitebex.ldd.user.R;

public class CustomerPushOrderActivity_ViewBinding implements Unbinder {
  private CustomerPushOrderActivity target;

  private View titleLeftTextView;

  @UiThread
  public CustomerPushOrderActivity_ViewBinding(CustomerPushOrderActivity target) {
    // The decor view is the lookup root, so this works only after the activity's layout is in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerPushOrderActivity_ViewBinding(CustomerPushOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, naming the quoted field, if the view is
    // missing or not of the given class.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout,
        "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source,
        R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.fmContainer = Utils.findRequiredViewAsType(source,
        R.id.fm_container, "field 'fmContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source,
        R.id.title_left_text, "method 'onClick'");
    titleLeftTextView = view;
    // Repeated taps that arrive before the first is handled are dropped, so onClick runs once per
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @CallSuper @Override public void unbind() {
    CustomerPushOrderActivity target = this.target;
    // Guards against a double unbind.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.fmContainer = null;

    // Detaching the listener releases its hold on the cleared target.
    titleLeftTextView.setOnClickListener(null);
    titleLeftTextView = null;
  }
}
