/*
 * Connects AdviserListActivity's annotated fields and click handler to views in its layout, and
 * undoes that on unbind. The constructor looks up the RecyclerView, swipe layout and search field
 * by id, and fails if any is missing or of another type. Clicks on the search field and the left
 * title text go to the activity's onClick through debouncing listeners. The click targets are kept
 * in fields so unbind can detach their listeners.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.mitebex.ldd.user.R;

public class AdviserListActivity_ViewBinding implements Unbinder {
  private AdviserListActivity target;

  private View viewEtSearch;

  private View viewTitleLeftText;

  @UiThread
  public AdviserListActivity_ViewBinding(AdviserListActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdviserListActivity_ViewBinding(final AdviserListActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeRefresh'", SwipeToLoadLayout.class);
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onClick'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
    viewEtSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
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
    AdviserListActivity target = this.target;
    // A second unbind throws; because target is nulled right after this check, every later call
    // fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefresh = null;
    target.etSearch = null;

    viewEtSearch.setOnClickListener(null);
    viewEtSearch = null;
    viewTitleLeftText.setOnClickListener(null);
    viewTitleLeftText = null;
  }
}
