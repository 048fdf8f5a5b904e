/*
 * Binds GetVerCodeActivity's views. The constructor finds the phone field and the request button
 * under the given root and stores them in the activity's fields. It then attaches debounced click
 * listeners to the button and the title's left text, and both listeners forward to the activity's
 * onClick. unbind undoes all of this exactly once; a second call throws because target is already
 * null.
 */
package com.mitebex.ldd.user.modules.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitebex.ldd.user.R;

public class GetVerCodeActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, and that null is what marks the bindings as cleared.
   */
  private GetVerCodeActivity target;

  /**
   * Both listener views are kept only so unbind can detach their click listeners.
   */
  private View btnGetCodeView;
  private View titleLeftTextView;

  @UiThread
  public GetVerCodeActivity_ViewBinding(GetVerCodeActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetVerCodeActivity_ViewBinding(final GetVerCodeActivity target, View source) {
    this.target = target;

    View view;
    target.etInputPhone = Utils.findRequiredViewAsType(source, R.id.et_input_phone, "field 'etInputPhone'", EditText.class);
    // A required lookup fails, using the quoted description, if the layout lacks the id, rather
    // than leaving a null field.
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onClick'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", Button.class);
    btnGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The title's left text only gets a listener and is not assigned to a field, because the
    // activity declares no field for it.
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
    GetVerCodeActivity target = this.target;
    // Guards against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInputPhone = null;
    target.btnGetCode = null;

    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    titleLeftTextView.setOnClickListener(null);
    titleLeftTextView = null;
  }
}
