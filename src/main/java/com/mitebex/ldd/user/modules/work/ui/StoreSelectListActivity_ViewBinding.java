/*
 * Looks up the store list's RecyclerView and SwipeToLoadLayout in the source view and assigns them
 * into the activity. Clicks on the title's left text go to the activity's onClick. The base
 * binding is set up first and torn down last.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.mitebex.ldd.user.R;

public class StoreSelectListActivity_ViewBinding extends BaseRefreshActivity_ViewBinding {
  private StoreSelectListActivity target;

  private View titleLeftTextView;

  @UiThread
  public StoreSelectListActivity_ViewBinding(StoreSelectListActivity target) {
    // Uses the window's decor view as the search root, so every bound id must exist somewhere in
    // the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreSelectListActivity_ViewBinding(final StoreSelectListActivity target, View source) {
    // The base refresh bindings run before this class binds its own views.
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeRefresh'", SwipeToLoadLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_left_text, "method 'onClick'");
    titleLeftTextView = view;
    // DebouncingOnClickListener drops a click that arrives while a previous click is still being
    // handled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    StoreSelectListActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefresh = null;

    titleLeftTextView.setOnClickListener(null);
    titleLeftTextView = null;

    // The base class releases its bindings only after this class has cleared its own fields and
    // listener.
    super.unbind();
  }
}
