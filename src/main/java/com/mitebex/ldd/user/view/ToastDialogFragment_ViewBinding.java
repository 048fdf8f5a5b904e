/*
 * Binds the toast fragment's views for ButterKnife. The constructor finds tv_mid_tip and
 * iv_login_ok in the inflated view and assigns them to the fragment's fields, and it fails if
 * either is missing or has another type. unbind clears both fields and may run only once; a second
 * call throws IllegalStateException.
 */
package com.mitebex.ldd.user.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitebex.ldd.user.R;

public class ToastDialogFragment_ViewBinding implements Unbinder {
  private ToastDialogFragment target;

  @UiThread
  public ToastDialogFragment_ViewBinding(ToastDialogFragment target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_mid_tip, "field 'tvContent'", TextView.class);
    target.ivOk = Utils.findRequiredViewAsType(source, R.id.iv_login_ok, "field 'ivOk'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToastDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.ivOk = null;
  }
}
