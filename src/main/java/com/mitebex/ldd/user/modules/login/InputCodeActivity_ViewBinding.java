/*
 * Binds InputCodeActivity's views. The constructor finds the code field, the resend link and the
 * Next button under the given root and assigns them to the activity. It attaches debounced click
 * listeners to the link, Next and the title's left text, and all three forward to the activity's
 * onClick, whose switch tells them apart by id. unbind clears the three fields and detaches the
 * three listeners exactly once, then throws on any later call.
 */
package com.mitebex.ldd.user.modules.login;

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

public class InputCodeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which later calls check to detect that the bindings are already
   * cleared.
   */
  private InputCodeActivity target;

  /**
   * These views are held only so unbind can remove their listeners; they are not exposed to the
   * activity.
   */
  private View tvResetCodeView;
  private View btnNextView;
  private View titleLeftTextView;

  @UiThread
  public InputCodeActivity_ViewBinding(InputCodeActivity target) {
    // Searches from the window's decor view, so binding must happen after the activity's layout
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputCodeActivity_ViewBinding(final InputCodeActivity target, View source) {
    this.target = target;

    View view;
    target.etInputCode = Utils.findRequiredViewAsType(source, R.id.et_input_code, "field 'etInputCode'", EditText.class);
    // The resend link is both a field, which the countdown updates, and a click source, so one
    // lookup serves both.
    view = Utils.findRequiredView(source, R.id.tv_reset_code, "field 'tvResetCode' and method 'onClick'");
    target.tvResetCode = Utils.castView(view, R.id.tv_reset_code, "field 'tvResetCode'", TextView.class);
    tvResetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Required lookups stop binding with the quoted description if the layout is missing the id.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Only a listener is bound for the title's left text, because the activity has no field for
    // that view.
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
    InputCodeActivity target = this.target;
    // Guards against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views.
    target.etInputCode = null;
    target.tvResetCode = null;
    target.btnNext = null;

    tvResetCodeView.setOnClickListener(null);
    tvResetCodeView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    titleLeftTextView.setOnClickListener(null);
    titleLeftTextView = null;
  }
}
