/*
 * Looks up the feedback screen's views in a root view, stores them in OpinionActivity's fields and
 * routes clicks on the submit button and the title's back text to its onClick. The one-argument
 * constructor uses the window's decor view as root, so the layout must already be set. unbind
 * reverses all of this and may run once.
 */
package com.mitebex.ldd.user.modules.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitebex.ldd.user.R;

public class OpinionActivity_ViewBinding implements Unbinder {
  private OpinionActivity target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View btnProcessDetailView;

  private View titleLeftTextView;

  @UiThread
  public OpinionActivity_ViewBinding(OpinionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpinionActivity_ViewBinding(final OpinionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so layout
    // and field types must agree.
    target.etOpinion = Utils.findRequiredViewAsType(source, R.id.et_opinion, "field 'etOpinion'", EditText.class);
    target.etPhoneNo = Utils.findRequiredViewAsType(source, R.id.et_phone_no, "field 'etPhoneNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_process_detail, "field 'btnProcessDetail' and method 'onClick'");
    target.btnProcessDetail = Utils.castView(view, R.id.btn_process_detail, "field 'btnProcessDetail'", Button.class);
    btnProcessDetailView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click is handled, so
    // a double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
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
    OpinionActivity target = this.target;
    // A second unbind fails fast instead of clearing bindings that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOpinion = null;
    target.etPhoneNo = null;
    target.btnProcessDetail = null;

    btnProcessDetailView.setOnClickListener(null);
    btnProcessDetailView = null;
    titleLeftTextView.setOnClickListener(null);
    titleLeftTextView = null;
  }
}
