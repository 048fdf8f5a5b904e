/*
 * Binds InputPwdActivity's views. The constructor finds the password field, the Next button and
 * the eye icon under the given root and stores them in the activity. It attaches debounced click
 * listeners to Next, the eye icon and the title's left text, and all three forward to the
 * activity's onClick. unbind nulls the activity's three view fields and detaches the three
 * listeners, and the null target makes any second unbind throw.
 */
package com.mitebex.ldd.user.modules.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitebex.ldd.user.R;

public class InputPwdActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind; a null value here means the bindings were already released.
   */
  private InputPwdActivity target;

  /**
   * Each listener view is kept only so unbind can detach its listener.
   */
  private View btnNextView;
  private View ivHintPwdView;
  private View titleLeftTextView;

  @UiThread
  public InputPwdActivity_ViewBinding(InputPwdActivity target) {
    // Uses the decor view as the lookup root, so the layout must already be inflated into the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputPwdActivity_ViewBinding(final InputPwdActivity target, View source) {
    this.target = target;

    View view;
    target.etInputPwd = Utils.findRequiredViewAsType(source, R.id.et_input_pwd, "field 'etInputPwd'", EditText.class);
    // Next is both stored in a field, so the text watcher can enable it, and bound as a click
    // source.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The eye icon is also stored in a field, because changePwdState swaps its image resource.
    view = Utils.findRequiredView(source, R.id.iv_hint_pwd, "field 'ivHintPwd' and method 'onClick'");
    target.ivHintPwd = Utils.castView(view, R.id.iv_hint_pwd, "field 'ivHintPwd'", ImageView.class);
    ivHintPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The title's left text is bound only for clicks, and a tap on it finishes the activity
    // through onClick.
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
    InputPwdActivity target = this.target;
    // Guards against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled before the listeners are removed; after this the
    // activity must not touch them.
    target.etInputPwd = null;
    target.btnNext = null;
    target.ivHintPwd = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
    ivHintPwdView.setOnClickListener(null);
    ivHintPwdView = null;
    titleLeftTextView.setOnClickListener(null);
    titleLeftTextView = null;
  }
}
