/*
 * Wires CoachManagerActivity's views to its fields by id and sends clicks on five of them, plus
 * the title's left text, to the activity's single onClick switch. Each click target is kept in a
 * private field so unbind can detach its listener; the recycler, swipe container, filter layout,
 * reset button and tab menu are only assigned. If an id is missing from the layout or has the
 * wrong type, ButterKnife's required-view helpers fail at once. unbind nulls every field it set
 * and can run only once.
 */
package com.mitebex.ldd.user.modules.work.ui;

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

public class CoachManagerActivity_ViewBinding implements Unbinder {
  private CoachManagerActivity target;

  private View etSearchView;
  private View tvDefaultSortView;
  private View tvSortTimeView;
  private View tvSelectView;
  private View btnOkView;
  private View titleLeftTextView;

  @UiThread
  public CoachManagerActivity_ViewBinding(CoachManagerActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoachManagerActivity_ViewBinding(final CoachManagerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onClick'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    etSearchView = view;
    // ButterKnife's DebouncingOnClickListener ignores a further click until the main thread has
    // handled the previous one, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeRefresh'", SwipeToLoadLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_default_sort, "field 'tvDefaultSort' and method 'onClick'");
    target.tvDefaultSort = Utils.castView(view, R.id.tv_default_sort, "field 'tvDefaultSort'", TextView.class);
    tvDefaultSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort_time, "field 'tvSortTime' and method 'onClick'");
    target.tvSortTime = Utils.castView(view, R.id.tv_sort_time, "field 'tvSortTime'", TextView.class);
    tvSortTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onClick'");
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
    tvSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.llSelectLayout = Utils.findRequiredViewAsType(source, R.id.ll_select_layout, "field 'llSelectLayout'", LinearLayout.class);
    target.btnNum = Utils.findRequiredViewAsType(source, R.id.btn_reset, "field 'btnNum'", Button.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tabMenuTopSelectView = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'tabMenuTopSelectView'", TabMenuTopSelectView.class);
    // The title's left text has no field in the activity; only its listener is attached, and the
    // view is kept solely so unbind can remove it.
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
    CoachManagerActivity target = this.target;
    // A second call throws, because the first call set target to null.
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

    // Removing each listener drops the anonymous listener's reference to the activity, so a view
    // that outlives the activity no longer calls into it.
    etSearchView.setOnClickListener(null);
    etSearchView = null;
    tvDefaultSortView.setOnClickListener(null);
    tvDefaultSortView = null;
    tvSortTimeView.setOnClickListener(null);
    tvSortTimeView = null;
    tvSelectView.setOnClickListener(null);
    tvSelectView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    titleLeftTextView.setOnClickListener(null);
    titleLeftTextView = null;
  }
}
