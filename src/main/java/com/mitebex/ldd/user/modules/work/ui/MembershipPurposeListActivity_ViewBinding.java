/*
 * Connects MembershipPurposeListActivity to its layout. It finds the search field, the swipe
 * layout and the recycler view by id and stores them in the activity's fields. Taps on the search
 * field and on the title's left text go to the activity's onClick through debouncing listeners.
 * Each lookup is required, so a layout that lacks one of these ids fails here rather than later.
 * unbind clears the fields and both click listeners and may run only once; a second call throws
 * IllegalStateException.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.view.ClearEditText;

public class MembershipPurposeListActivity_ViewBinding implements Unbinder {
  private MembershipPurposeListActivity target;

  private View viewEtSearch;

  private View viewTitleLeftText;

  @UiThread
  public MembershipPurposeListActivity_ViewBinding(MembershipPurposeListActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MembershipPurposeListActivity_ViewBinding(final MembershipPurposeListActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onClick'");
    // The same view is cast to ClearEditText for the field and kept untyped in viewEtSearch so
    // unbind can remove its listener.
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    viewEtSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeRefresh'", SwipeToLoadLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title_left_text, "method 'onClick'");
    // Kept so unbind can remove the listener later.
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
    MembershipPurposeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated unbind fails at the check above.
    this.target = null;

    target.etSearch = null;
    target.mSwipeRefresh = null;
    target.mRecyclerView = null;

    viewEtSearch.setOnClickListener(null);
    viewEtSearch = null;
    viewTitleLeftText.setOnClickListener(null);
    viewTitleLeftText = null;
  }
}
