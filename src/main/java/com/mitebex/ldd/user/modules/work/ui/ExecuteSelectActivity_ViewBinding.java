/*
 * Connects ExecuteSelectActivity's annotated fields to the views in its layout. It also routes
 * clicks on the adviser row, reset, OK and title back views to the activity's onClick. The
 * constructor looks up every view by id and fails if one is missing, so it must run after the
 * layout is set. unbind later drops those references and listeners.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.afollestad.dragselectrecyclerview.DragSelectRecyclerView;
import com.haibin.calendarview.CalendarView;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.view.ItemBarView;

public class ExecuteSelectActivity_ViewBinding implements Unbinder {
  private ExecuteSelectActivity target;

  /**
   * Kept so unbind can detach the click listener. The title back view has only this reference and
   * no activity field.
   */
  private View item_select_adviser;

  private View btn_reset;

  private View btn_ok;

  private View title_left_text;

  @UiThread
  public ExecuteSelectActivity_ViewBinding(ExecuteSelectActivity target) {
    // Uses the window's decor view as the root, so views anywhere in the activity layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExecuteSelectActivity_ViewBinding(final ExecuteSelectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is absent, naming the field and
    // method that needed the view.
    view = Utils.findRequiredView(source, R.id.item_select_adviser, "field 'itemSelectAdviser' and method 'onClick'");
    target.itemSelectAdviser = Utils.castView(view, R.id.item_select_adviser, "field 'itemSelectAdviser'", ItemBarView.class);
    item_select_adviser = view;
    // The debouncing listener passes a click to the activity's onClick and drops repeated clicks
    // that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_time_title, "field 'tvTimeTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_select_date, "field 'tvDate'", TextView.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    target.llDateLayout = Utils.findRequiredViewAsType(source, R.id.ll_date_layout, "field 'llDateLayout'", LinearLayout.class);
    target.dsrRangeTime = Utils.findRequiredViewAsType(source, R.id.dsr_range_time, "field 'dsrRangeTime'", DragSelectRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onClick'");
    target.btnReset = Utils.castView(view, R.id.btn_reset, "field 'btnReset'", Button.class);
    btn_reset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btn_ok = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_left_text, "method 'onClick'");
    title_left_text = view;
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
    ExecuteSelectActivity target = this.target;
    // A second unbind call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemSelectAdviser = null;
    target.tvTimeTitle = null;
    target.tvDate = null;
    target.mCalendarView = null;
    target.llDateLayout = null;
    target.dsrRangeTime = null;
    target.btnReset = null;
    target.btnOk = null;

    // Detaches the listeners so the views no longer hold the activity through them.
    item_select_adviser.setOnClickListener(null);
    item_select_adviser = null;
    btn_reset.setOnClickListener(null);
    btn_reset = null;
    btn_ok.setOnClickListener(null);
    btn_ok = null;
    title_left_text.setOnClickListener(null);
    title_left_text = null;
  }
}
