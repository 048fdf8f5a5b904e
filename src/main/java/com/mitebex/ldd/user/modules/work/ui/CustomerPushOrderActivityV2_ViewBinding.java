/*
 * Binds CustomerPushOrderActivityV2's views for ButterKnife. The constructor looks up each id
 * under a root view, stores the result in the activity's field, and routes taps on the title's
 * left text to the activity's onClick. unbind reverses this by clearing the fields and the
 * listener, and it may run only once.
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

import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.view.EnhanceTabLayout;

public class CustomerPushOrderActivityV2_ViewBinding implements Unbinder{

  private CustomerPushOrderActivityV2 target;

  private View titleLeftTextView;

  @UiThread
  public CustomerPushOrderActivityV2_ViewBinding(CustomerPushOrderActivityV2 target) {
    // Uses the window's decor view as the root, so the activity's content must already be set or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerPushOrderActivityV2_ViewBinding(CustomerPushOrderActivityV2 target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException when the id is missing or has the wrong type. The quoted text
    // names the field in that message.
    target.mEnhanceTabLayout = Utils
        .findRequiredViewAsType(source, R.id.enhance_tab_layout,
            "field 'mEnhanceTabLayout'", EnhanceTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source,
        R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.fmContainer = Utils.findRequiredViewAsType(source,
        R.id.fm_container, "field 'fmContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source,
        R.id.title_left_text, "method 'onClick'");
    titleLeftTextView = view;
    // The debouncing listener ignores a further click that arrives before the previous one is
    // handled, so a double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @CallSuper @Override public void unbind() {
    CustomerPushOrderActivityV2 target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mEnhanceTabLayout = null;
    target.mViewPager = null;
    target.fmContainer = null;

    // Removing the listener drops the view's reference to the anonymous class, which holds the
    // activity.
    titleLeftTextView.setOnClickListener(null);
    titleLeftTextView = null;
  }
}
