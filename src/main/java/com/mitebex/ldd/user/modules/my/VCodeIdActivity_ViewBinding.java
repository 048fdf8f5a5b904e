/*
 * Resolves the code screen's views from a root view into VCodeIdActivity's fields. It routes
 * clicks on the resend label, the send button and the title's back text to the activity's onClick,
 * which tells them apart by view id. The one-argument constructor takes the window's decor view as
 * root, so the content view must already be set. unbind undoes the binding and can run once.
 */
package com.mitebex.ldd.user.modules.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitebex.ldd.user.R;

public class VCodeIdActivity_ViewBinding implements Unbinder {
  private VCodeIdActivity target;

  /**
   * The three stored views exist only so unbind can detach their click listeners.
   */
  private View tvReSendView;

  private View btnSendView;

  private View titleLeftTextView;

  @UiThread
  public VCodeIdActivity_ViewBinding(VCodeIdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VCodeIdActivity_ViewBinding(final VCodeIdActivity target, View source) {
    this.target = target;

    View view;
    target.tvSendTel = Utils.findRequiredViewAsType(source, R.id.tv_send_tel, "field 'tvSendTel'", TextView.class);
    target.etSendTel = Utils.findRequiredViewAsType(source, R.id.et_send_tel, "field 'etSendTel'", EditText.class);
    // The resend label is bound to a field and also given a click listener, so the countdown's
    // setClickable calls act on the same view that receives clicks.
    view = Utils.findRequiredView(source, R.id.tv_re_send, "field 'tvResetCode' and method 'onClick'");
    target.tvResetCode = Utils.castView(view, R.id.tv_re_send, "field 'tvResetCode'", TextView.class);
    tvReSendView = view;
    // Debouncing drops repeated taps until the current one is handled, so a quick double tap does
    // not send two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onClick'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only a listener is attached here; the back text has no field in the activity.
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
    VCodeIdActivity target = this.target;
    // A second call throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields means the activity no longer holds references to these views
    // after unbind.
    target.tvSendTel = null;
    target.etSendTel = null;
    target.tvResetCode = null;
    target.btnSend = null;

    tvReSendView.setOnClickListener(null);
    tvReSendView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    titleLeftTextView.setOnClickListener(null);
    titleLeftTextView = null;
  }
}
