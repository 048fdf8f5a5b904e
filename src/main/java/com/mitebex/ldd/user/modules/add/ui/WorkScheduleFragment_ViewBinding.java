/*
 * Connects WorkScheduleFragment's layout views to its fields through ButterKnife and sends clicks
 * on the submit button, the time item and the remind item to its onClick. The constructor looks up
 * each view by id, casts it to the field's type, and keeps the clickable views so unbind can
 * detach their listeners. unbind clears the fields and listeners, and it may run only once per
 * binding.
 */
package com.mitebex.ldd.user.modules.add.ui;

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

public class WorkScheduleFragment_ViewBinding implements Unbinder {
  private WorkScheduleFragment target;

  /**
   * The clickable views are kept here as well, so unbind can still reach them after the target's
   * fields are nulled.
   */
  private View btnSubmitView;

  private View itemTimeView;

  private View itemRemindView;

  @UiThread
  public WorkScheduleFragment_ViewBinding(final WorkScheduleFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw, naming the field, when the id is missing or the view has another
    // type, rather than leaving a null field.
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'etNote'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // DebouncingOnClickListener drops rapid repeat clicks; all three listeners call the same
    // onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_time, "field 'itemTime' and method 'onClick'");
    target.itemTime = Utils.castView(view, R.id.item_time, "field 'itemTime'", ItemBarView.class);
    itemTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_remind, "field 'itemRemind' and method 'onClick'");
    target.itemRemind = Utils.castView(view, R.id.item_remind, "field 'itemRemind'", ItemBarView.class);
    itemRemindView = view;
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
    WorkScheduleFragment target = this.target;
    // A second call throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding on to views after unbinding.
    target.etTitle = null;
    target.etNote = null;
    target.btnSubmit = null;
    target.itemTime = null;
    target.itemRemind = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    itemTimeView.setOnClickListener(null);
    itemTimeView = null;
    itemRemindView.setOnClickListener(null);
    itemRemindView = null;
  }
}
