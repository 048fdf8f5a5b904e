/*
 * Connects UserDetailMsgActivity's annotated view fields to views found under a root view. It
 * sends clicks on the unbind button and on title_left_text to the activity's onClick. The
 * one-argument constructor uses the window's decor view as that root, so it has to run after the
 * content view is set. unbind nulls those fields, removes both listeners, and may be called only
 * once.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitebex.ldd.user.R;

public class UserDetailMsgActivity_ViewBinding implements Unbinder {
  private UserDetailMsgActivity target;

  /**
   * These views are kept so unbind can remove their listeners; title_left_text has no field on the
   * activity.
   */
  private View btnUnbindClickView;

  private View titleLeftTextClickView;

  @UiThread
  public UserDetailMsgActivity_ViewBinding(UserDetailMsgActivity target) {
    // Passing the decor view as root makes every lookup search the whole window rather than a
    // single sub-layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserDetailMsgActivity_ViewBinding(final UserDetailMsgActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_user_info, "field 'mRecyclerView'", RecyclerView.class);
    target.rvMidList = Utils.findRequiredViewAsType(source, R.id.rl_source_info, "field 'rvMidList'", RecyclerView.class);
    target.rvTopList = Utils.findRequiredViewAsType(source, R.id.rl_card_info, "field 'rvTopList'", RecyclerView.class);
    target.etNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'etNote'", EditText.class);
    target.mCvCardInfo = Utils.findRequiredViewAsType(source, R.id.cv_card_info, "field 'mCvCardInfo'", CardView.class);
    target.mCvSourceInfo = Utils.findRequiredViewAsType(source, R.id.cv_source_info, "field 'mCvSourceInfo'", CardView.class);
    view = Utils.findRequiredView(source, R.id.btn_unbind, "field 'btnUnbind' and method 'onClick'");
    target.btnUnbind = Utils.castView(view, R.id.btn_unbind, "field 'btnUnbind'", Button.class);
    btnUnbindClickView = view;
    // A quick repeat tap on unbind is dropped by the debouncing listener, so one burst of taps
    // starts one unbind request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_left_text, "method 'onClick'");
    titleLeftTextClickView = view;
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
    UserDetailMsgActivity target = this.target;
    // A second unbind throws rather than nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.rvMidList = null;
    target.rvTopList = null;
    target.etNote = null;
    target.mCvCardInfo = null;
    target.mCvSourceInfo = null;
    target.btnUnbind = null;

    // Detaching the listeners drops the views' references to the activity held through the
    // captured target.
    btnUnbindClickView.setOnClickListener(null);
    btnUnbindClickView = null;
    titleLeftTextClickView.setOnClickListener(null);
    titleLeftTextClickView = null;
  }
}
