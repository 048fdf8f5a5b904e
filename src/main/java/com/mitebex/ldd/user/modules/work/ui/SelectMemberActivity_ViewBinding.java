/*
 * Attaches the activity's annotated view fields and click handlers to views in a layout, and
 * detaches them again. The constructor looks up each id, assigns the field and routes clicks on
 * six views into the activity's onClick(View), which switches on the view id. unbind reverses this
 * and may be called only once.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.afollestad.dragselectrecyclerview.DragSelectRecyclerView;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.view.ItemBarView;

/**
 * Keeps the target and each clickable view so unbind can remove their listeners later.
 */
public class SelectMemberActivity_ViewBinding implements Unbinder {
  private SelectMemberActivity target;

  private View viewItemSelectStore;

  private View viewItemSelectActive;

  private View viewItemSelectAdviser;

  private View viewBtnOk;

  private View viewTitleLeftText;

  private View viewBtnReset;

  @UiThread
  public SelectMemberActivity_ViewBinding(SelectMemberActivity target) {
    // Binds against the window's decor view, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectMemberActivity_ViewBinding(final SelectMemberActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field when the layout lacks the id,
    // rather than leaving the field null.
    view = Utils.findRequiredView(source, R.id.item_select_store, "field 'itemSelectStore' and method 'onClick'");
    target.itemSelectStore = Utils.castView(view, R.id.item_select_store, "field 'itemSelectStore'", ItemBarView.class);
    viewItemSelectStore = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap cannot open two picker screens or confirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvItemtype = Utils.findRequiredViewAsType(source, R.id.tv_member_type, "field 'tvItemtype'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_select_active, "field 'itemSelectActive' and method 'onClick'");
    target.itemSelectActive = Utils.castView(view, R.id.item_select_active, "field 'itemSelectActive'", ItemBarView.class);
    viewItemSelectActive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvActiveSelect = Utils.findRequiredViewAsType(source, R.id.tv_active_select, "field 'tvActiveSelect'", TextView.class);
    target.divLine = Utils.findRequiredView(source, R.id.div_line_active, "field 'divLine'");
    target.divAdviser = Utils.findRequiredView(source, R.id.div_line_adviser, "field 'divAdviser'");
    view = Utils.findRequiredView(source, R.id.item_select_adviser, "field 'itemSelectAdviser' and method 'onClick'");
    target.itemSelectAdviser = Utils.castView(view, R.id.item_select_adviser, "field 'itemSelectAdviser'", ItemBarView.class);
    viewItemSelectAdviser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvAdviserSelect = Utils.findRequiredViewAsType(source, R.id.tv_adviser_select, "field 'tvAdviserSelect'", TextView.class);
    target.userRoleList = Utils.findRequiredViewAsType(source, R.id.dsr_range_time, "field 'userRoleList'", DragSelectRecyclerView.class);
    target.sexList = Utils.findRequiredViewAsType(source, R.id.sex_list, "field 'sexList'", DragSelectRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onClick'");
    target.btnReset = Utils.castView(view, R.id.btn_reset, "field 'btnReset'", Button.class);
    viewBtnReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    viewBtnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The back title view gets a click handler but no field, so only its view is kept for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.title_left_text, "method 'onClick'");
    viewTitleLeftText = view;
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
    SelectMemberActivity target = this.target;
    // A second unbind throws, since the target reference is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views from the activity; the handlers are removed as well,
    // so later clicks no longer reach onClick.
    target.itemSelectStore = null;
    target.tvItemtype = null;
    target.itemSelectActive = null;
    target.tvActiveSelect = null;
    target.divLine = null;
    target.divAdviser = null;
    target.itemSelectAdviser = null;
    target.tvAdviserSelect = null;
    target.userRoleList = null;
    target.sexList = null;
    target.btnReset = null;
    target.btnOk = null;

    viewItemSelectStore.setOnClickListener(null);
    viewItemSelectStore = null;
    viewItemSelectActive.setOnClickListener(null);
    viewItemSelectActive = null;
    viewItemSelectAdviser.setOnClickListener(null);
    viewItemSelectAdviser = null;
    viewBtnReset.setOnClickListener(null);
    viewBtnReset = null;
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
    viewTitleLeftText.setOnClickListener(null);
    viewTitleLeftText = null;
  }
}
