/*
 * Binds the policy screen's WebView into PrivacyPolicyActivity's field and sends clicks on the
 * title's back text to its onClick. Both are resolved from the given root view or, with the
 * one-argument constructor, from the window's decor view. unbind clears the field and the listener
 * and may run only once.
 */
package com.mitebex.ldd.user.modules.my;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitebex.ldd.user.R;

public class PrivacyPolicyActivity_ViewBinding implements Unbinder {
  private PrivacyPolicyActivity target;

  private View titleLeftTextView;

  @UiThread
  public PrivacyPolicyActivity_ViewBinding(PrivacyPolicyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyPolicyActivity_ViewBinding(final PrivacyPolicyActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no WebView under this id.
    target.wvLoadPage = Utils.findRequiredViewAsType(source, R.id.wv_load_page, "field 'wvLoadPage'", WebView.class);
    view = Utils.findRequiredView(source, R.id.title_left_text, "method 'onClick'");
    titleLeftTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyPolicyActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvLoadPage = null;

    titleLeftTextView.setOnClickListener(null);
    titleLeftTextView = null;
  }
}
