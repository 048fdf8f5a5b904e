/*
 * Connects ApprovalSelectActivity to its layout: the constructor finds each bound view under
 * source, stores it in the activity's field, and attaches a debouncing listener that forwards
 * clicks to the activity's onClick(View), which dispatches on view id. unbind undoes this once,
 * clearing the fields and listeners.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.afollestad.dragselectrecyclerview.DragSelectRecyclerView;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.view.ItemBarView;

public class ApprovalSelectActivity_ViewBinding implements Unbinder {
  private ApprovalSelectActivity target;

  private View btnOkView;
  private View itemApprovalStoreView;
  private View titleLeftTextView;

  @UiThread
  public ApprovalSelectActivity_ViewBinding(ApprovalSelectActivity target) {
    // The window's decor view is the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApprovalSelectActivity_ViewBinding(final ApprovalSelectActivity target, View source) {
    this.target = target;

    View view;
    target.btnReset = Utils.findRequiredViewAsType(source, R.id.btn_reset, "field 'btnReset'", Button.class);
    // One lookup serves both the field and the click listener; the description names both uses in
    // the exception thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    // The debouncing listener ignores a click that comes right after the previous one, so a quick
    // double tap on OK does not run setSelectData twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.dsrRangeTime = Utils.findRequiredViewAsType(source, R.id.dsr_range_time, "field 'dsrRangeTime'", DragSelectRecyclerView.class);
    target.rvApprovalType = Utils.findRequiredViewAsType(source, R.id.rv_approval_type, "field 'rvApprovalType'", DragSelectRecyclerView.class);
    target.rvApprovalStore = Utils.findRequiredViewAsType(source, R.id.rv_approval_store, "field 'rvApprovalStore'", DragSelectRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.item_approval_store, "field 'itemApprovalStore' and method 'onClick'");
    target.itemApprovalStore = Utils.castView(view, R.id.item_approval_store, "field 'itemApprovalStore'", ItemBarView.class);
    itemApprovalStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The left title text has no field in the activity; only its listener is bound, and the view
    // is kept here so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.title_left_text, "method 'onClick'");
    titleLeftTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApprovalSelectActivity target = this.target;
    // A second unbind throws instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnReset = null;
    target.btnOk = null;
    target.dsrRangeTime = null;
    target.rvApprovalType = null;
    target.rvApprovalStore = null;
    target.itemApprovalStore = null;

    // Detaching the listeners removes the views' references to them, and each listener holds the
    // activity.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    itemApprovalStoreView.setOnClickListener(null);
    itemApprovalStoreView = null;
    titleLeftTextView.setOnClickListener(null);
    titleLeftTextView = null;
  }
}
