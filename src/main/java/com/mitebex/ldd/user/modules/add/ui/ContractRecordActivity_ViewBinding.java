/*
 * Connects ContractRecordActivity's view fields to the views in a layout and routes clicks on six
 * of those views to the activity's single onClick(View) method. The constructor looks up each view
 * by id and casts it into the matching activity field. For each clickable view it also keeps its
 * own reference, so unbind can later detach the listener. unbind may run only once; after it, the
 * activity's view fields are null and the clickable views no longer call back into it.
 */
package com.mitebex.ldd.user.modules.add.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.view.ClearEditText;
import com.mitebex.ldd.user.view.TabMenuTopSelectView;

public class ContractRecordActivity_ViewBinding implements Unbinder {
  private ContractRecordActivity target;

  private View etSearchClickView;

  private View tvDefaultSortClickView;

  private View tvSortTimeClickView;

  private View tvSelectClickView;

  private View btnOkClickView;

  /**
   * The activity has no field for the title-left view, so this reference is the only handle unbind
   * has on it.
   */
  private View titleLeftTextClickView;

  @UiThread
  public ContractRecordActivity_ViewBinding(ContractRecordActivity target) {
    // Searches from the window's decor view, so every id must exist somewhere in the activity's
    // current content; a missing one makes findRequiredView throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContractRecordActivity_ViewBinding(final ContractRecordActivity target, View source) {
    this.target = target;

    View view;
    // The description strings only feed the exception message raised when the id is absent or the
    // view has the wrong type.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onClick'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    etSearchClickView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has moved past the
    // current one, so a rapid double tap reaches onClick once. Every listener here forwards to the
    // same method, which must tell the views apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeRefresh'", SwipeToLoadLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_default_sort, "field 'tvDefaultSort' and method 'onClick'");
    target.tvDefaultSort = Utils.castView(view, R.id.tv_default_sort, "field 'tvDefaultSort'", TextView.class);
    tvDefaultSortClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort_time, "field 'tvSortTime' and method 'onClick'");
    target.tvSortTime = Utils.castView(view, R.id.tv_sort_time, "field 'tvSortTime'", TextView.class);
    tvSortTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onClick'");
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
    tvSelectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.llSelectLayout = Utils.findRequiredViewAsType(source, R.id.ll_select_layout, "field 'llSelectLayout'", LinearLayout.class);
    // The field btnNum is bound to the view with id btn_reset and gets no click listener.
    target.btnNum = Utils.findRequiredViewAsType(source, R.id.btn_reset, "field 'btnNum'", Button.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tabMenuTopSelectView = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'tabMenuTopSelectView'", TabMenuTopSelectView.class);
    // This view is used only for its click, so no activity field is assigned.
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
    ContractRecordActivity target = this.target;
    // target doubles as the bound flag, so a second call throws because the first call cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.mSwipeRefresh = null;
    target.tvDefaultSort = null;
    target.tvSortTime = null;
    target.tvSelect = null;
    target.mRecyclerView = null;
    target.llSelectLayout = null;
    target.btnNum = null;
    target.btnOk = null;
    target.tabMenuTopSelectView = null;

    // Removing the listeners stops the views from holding anonymous objects that reference the
    // activity.
    etSearchClickView.setOnClickListener(null);
    etSearchClickView = null;
    tvDefaultSortClickView.setOnClickListener(null);
    tvDefaultSortClickView = null;
    tvSortTimeClickView.setOnClickListener(null);
    tvSortTimeClickView = null;
    tvSelectClickView.setOnClickListener(null);
    tvSelectClickView = null;
    btnOkClickView.setOnClickListener(null);
    btnOkClickView = null;
    titleLeftTextClickView.setOnClickListener(null);
    titleLeftTextClickView = null;
  }
}
