/*
 * Connects AddContractRecordActivity to its layout: the constructor looks up each required view,
 * stores it in the activity's fields, and routes clicks on the submit button, the time row and the
 * title's left text to the activity's onClick. unbind reverses all of it, clearing those fields
 * and detaching the listeners it set.
 */
package com.mitebex.ldd.user.modules.schedule.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.view.ItemBarView;

public class AddContractRecordActivity_ViewBinding implements Unbinder {
  private AddContractRecordActivity target;

  private View viewBtnProcessDetail;

  private View viewItemSelectTime;

  private View viewTitleLeftText;

  @UiThread
  public AddContractRecordActivity_ViewBinding(AddContractRecordActivity target) {
    // Binding against the window's decor view means the activity's content must already be in
    // place, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddContractRecordActivity_ViewBinding(final AddContractRecordActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, so a layout
    // that drops one of these ids fails here at binding time.
    target.etNote = Utils.findRequiredViewAsType(source, R.id.et_record, "field 'etNote'", EditText.class);
    target.rbContractVal = Utils.findRequiredViewAsType(source, R.id.rb_contract_val, "field 'rbContractVal'", RadioButton.class);
    target.rbContractNoval = Utils.findRequiredViewAsType(source, R.id.rb_contract_noval, "field 'rbContractNoval'", RadioButton.class);
    target.rgLayout = Utils.findRequiredViewAsType(source, R.id.rg_layout, "field 'rgLayout'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_process_detail, "field 'btnProcessDetail' and method 'onClick'");
    target.btnProcessDetail = Utils.castView(view, R.id.btn_process_detail, "field 'btnProcessDetail'", Button.class);
    viewBtnProcessDetail = view;
    // The debouncing listener drops extra clicks that arrive in quick succession, which keeps a
    // double tap from submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_select_time, "field 'itemSelectTime' and method 'onClick'");
    target.itemSelectTime = Utils.castView(view, R.id.item_select_time, "field 'itemSelectTime'", ItemBarView.class);
    viewItemSelectTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view is kept only to hold its listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.title_left_text, "method 'onClick'");
    viewTitleLeftText = view;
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
    AddContractRecordActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNote = null;
    target.rbContractVal = null;
    target.rbContractNoval = null;
    target.rgLayout = null;
    target.btnProcessDetail = null;
    target.itemSelectTime = null;

    // Listeners are detached so the views no longer call into the finished activity.
    viewBtnProcessDetail.setOnClickListener(null);
    viewBtnProcessDetail = null;
    viewItemSelectTime.setOnClickListener(null);
    viewItemSelectTime = null;
    viewTitleLeftText.setOnClickListener(null);
    viewTitleLeftText = null;
  }
}
