/*
 * Finds the activity's views by id and stores them in its fields. It routes clicks on the OK
 * button, customer row, time row and back text to the activity's onClick, keeping each clicked
 * view so unbind can detach its listener. The two-argument constructor searches any root view, and
 * the one-argument form passes the window's decor view. unbind clears every field and listener and
 * may run only once.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.view.ItemBarView;

public class NewInvitationActivity_ViewBinding implements Unbinder {
  private NewInvitationActivity target;

  /**
   * These views are kept only so unbind can remove the click listeners set on them.
   */
  private View viewBtnOk;

  private View viewItemSelectCustomer;

  private View viewItemInviteTime;

  private View viewTitleLeftText;

  @UiThread
  public NewInvitationActivity_ViewBinding(NewInvitationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewInvitationActivity_ViewBinding(final NewInvitationActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent from the layout, and the quoted field text
    // appears in that error.
    target.etNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'etNote'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    viewBtnOk = view;
    // The debouncing listener ignores further clicks until its posted reset runs, so a quick
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_select_customer, "field 'itemSelectCustomer' and method 'onClick'");
    target.itemSelectCustomer = Utils.castView(view, R.id.item_select_customer, "field 'itemSelectCustomer'", ItemBarView.class);
    viewItemSelectCustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_invite_time, "field 'itemInviteTime' and method 'onClick'");
    target.itemInviteTime = Utils.castView(view, R.id.item_invite_time, "field 'itemInviteTime'", ItemBarView.class);
    viewItemInviteTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.itemInviteStore = Utils.findRequiredViewAsType(source, R.id.item_invite_store, "field 'itemInviteStore'", ItemBarView.class);
    // The back text gets a click listener but no field on the activity.
    view = Utils.findRequiredView(source, R.id.title_left_text, "method 'onClick'");
    viewTitleLeftText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewInvitationActivity target = this.target;
    // A second unbind call fails here, because the first one already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNote = null;
    target.btnOk = null;
    target.itemSelectCustomer = null;
    target.itemInviteTime = null;
    target.itemInviteStore = null;

    // Listeners are removed so the views no longer hold callbacks into the unbound activity.
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
    viewItemSelectCustomer.setOnClickListener(null);
    viewItemSelectCustomer = null;
    viewItemInviteTime.setOnClickListener(null);
    viewItemInviteTime = null;
    viewTitleLeftText.setOnClickListener(null);
    viewTitleLeftText = null;
  }
}
