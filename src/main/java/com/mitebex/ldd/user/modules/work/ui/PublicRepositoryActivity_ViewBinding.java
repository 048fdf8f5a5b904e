/*
 * Binds PublicRepositoryActivity's views. The constructor looks up each required id in the source
 * view and casts it into the matching field of the target. For six views (et_search,
 * tv_default_sort, tv_sort_time, tv_select, btn_ok and title_left_text) it installs a
 * DebouncingOnClickListener that forwards to target.onClick, keeping each view so the listener can
 * be removed later. unbind nulls the target reference first, so a second call throws
 * IllegalStateException; it then clears every bound field and detaches all six listeners.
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

public class PublicRepositoryActivity_ViewBinding implements Unbinder {
  private PublicRepositoryActivity target;

  /**
   * Each ...ClickView field holds a view that received a listener, so unbind can still reach it
   * after the target's own fields are cleared.
   */
  private View etSearchClickView;

  private View tvDefaultSortClickView;

  private View tvSortTimeClickView;

  private View tvSelectClickView;

  private View btnOkClickView;

  private View titleLeftClickView;

  @UiThread
  public PublicRepositoryActivity_ViewBinding(PublicRepositoryActivity target) {
    // The default source is the activity's decor view, so ids are resolved against the full window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublicRepositoryActivity_ViewBinding(final PublicRepositoryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onClick'");
    // The cast checks that the view is a ClearEditText and reports the field name if the type
    // differs.
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    etSearchClickView = view;
    // The debouncing wrapper drops rapid repeated taps, so onClick runs once per burst.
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
    // Views without listeners are only assigned to fields; the ll_select view goes into
    // tabMenuTopSelectView.
    target.tabMenuTopSelectView = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'tabMenuTopSelectView'", TabMenuTopSelectView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.llSelectLayout = Utils.findRequiredViewAsType(source, R.id.ll_select_layout, "field 'llSelectLayout'", LinearLayout.class);
    // The btn_reset view is stored in the field btnNum and, unlike btn_ok, gets no click listener
    // here.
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
    // title_left_text is bound only as a click source and has no field on the target.
    view = Utils.findRequiredView(source, R.id.title_left_text, "method 'onClick'");
    titleLeftClickView = view;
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
    PublicRepositoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are reset, so a repeated call fails the check above.
    this.target = null;

    target.etSearch = null;
    target.mSwipeRefresh = null;
    target.tvDefaultSort = null;
    target.tvSortTime = null;
    target.tvSelect = null;
    target.tabMenuTopSelectView = null;
    target.mRecyclerView = null;
    target.llSelectLayout = null;
    target.btnNum = null;
    target.btnOk = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // listeners that point at the target activity.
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
    titleLeftClickView.setOnClickListener(null);
    titleLeftClickView = null;
  }
}
