/*
 * Wires `MyFragment`'s view fields to views found by id and routes clicks from six of them to
 * `MyFragment.onClick`. For each clickable id the constructor finds the view, casts it into the
 * target field, keeps it in a private field and installs a click listener. Views without a click
 * binding are only looked up and cast. `unbind` nulls every target field and then removes the
 * listeners through the kept references; it may run only once, since a second call throws
 * `IllegalStateException`. Any missing or wrongly typed view makes the constructor fail.
 */
package com.mitebex.ldd.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.view.ItemBarView;
import com.mitebex.ldd.user.view.ItemUserInfoView;

public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  /**
   * Kept separately from the target's fields so `unbind` can still reach these views to detach
   * their listeners after the target's fields are nulled.
   */
  private View btnExitView;
  private View itemUpdatePwdView;
  private View itemUpdatePhoneView;
  private View itemFeedbackView;
  private View itemAboutView;
  private View flMsgView;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Reused as the holder for each clickable view in turn.
    View view;
    // `findRequiredView` throws if the id is absent; its message names both the field and the
    // `onClick` method bound to the view.
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'btnExit' and method 'onClick'");
    target.btnExit = Utils.castView(view, R.id.btn_exit, "field 'btnExit'", Button.class);
    btnExitView = view;
    // `DebouncingOnClickListener` ignores further clicks until a main-thread post re-enables it,
    // so a quick double tap reaches `target.onClick` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_update_pwd, "field 'itemUpdatePwd' and method 'onClick'");
    target.itemUpdatePwd = Utils.castView(view, R.id.item_update_pwd, "field 'itemUpdatePwd'", ItemBarView.class);
    itemUpdatePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_update_phone, "field 'itemUpdatePhone' and method 'onClick'");
    target.itemUpdatePhone = Utils.castView(view, R.id.item_update_phone, "field 'itemUpdatePhone'", ItemBarView.class);
    itemUpdatePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_feedback, "field 'itemFeedback' and method 'onClick'");
    target.itemFeedback = Utils.castView(view, R.id.item_feedback, "field 'itemFeedback'", ItemBarView.class);
    itemFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_about, "field 'itemAbout' and method 'onClick'");
    target.itemAbout = Utils.castView(view, R.id.item_about, "field 'itemAbout'", ItemBarView.class);
    itemAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The user info view has no click binding, so it is only looked up and cast.
    target.itemUserInfoView = Utils.findRequiredViewAsType(source, R.id.item_user_info, "field 'itemUserInfoView'", ItemUserInfoView.class);
    view = Utils.findRequiredView(source, R.id.fl_msg, "field 'flMsg' and method 'onClick'");
    target.flMsg = Utils.castView(view, R.id.fl_msg, "field 'flMsg'", FrameLayout.class);
    flMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The badge and icon views are needed by `updateUnReadMsg`; they have no click binding.
    target.tvMsgNo = Utils.findRequiredViewAsType(source, R.id.tv_msg_no, "field 'tvMsgNo'", TextView.class);
    target.ivMsg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // After the first call `target` is null, so a repeated `unbind` throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.btnExit = null;
    target.itemUpdatePwd = null;
    target.itemUpdatePhone = null;
    target.itemFeedback = null;
    target.itemAbout = null;
    target.itemUserInfoView = null;
    target.flMsg = null;
    target.tvMsgNo = null;
    target.ivMsg = null;

    // The anonymous listeners capture the final `target`, so removing them stops the views from
    // keeping the fragment reachable after unbind.
    btnExitView.setOnClickListener(null);
    btnExitView = null;
    itemUpdatePwdView.setOnClickListener(null);
    itemUpdatePwdView = null;
    itemUpdatePhoneView.setOnClickListener(null);
    itemUpdatePhoneView = null;
    itemFeedbackView.setOnClickListener(null);
    itemFeedbackView = null;
    itemAboutView.setOnClickListener(null);
    itemAboutView = null;
    flMsgView.setOnClickListener(null);
    flMsgView = null;
  }
}
