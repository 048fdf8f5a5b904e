/*
 * Binds InviteMemberListActivity's search field, swipe layout and list into its fields, and sends
 * clicks on the search field and the title's left text to the activity's onClick. Both click views
 * are kept in fields so unbind can detach their listeners. Clicks go through
 * DebouncingOnClickListener, which ignores rapid repeat clicks. unbind clears everything and
 * throws if called a second time.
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

public class InviteMemberListActivity_ViewBinding implements Unbinder {
  private InviteMemberListActivity target;

  private View etSearchView;

  private View titleLeftTextView;

  @UiThread
  public InviteMemberListActivity_ViewBinding(InviteMemberListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteMemberListActivity_ViewBinding(final InviteMemberListActivity target, View source) {
    this.target = target;

    View view;
    // The search field is both a bound field and a click target, so it is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onClick'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    etSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeRefresh'", SwipeToLoadLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    // The title's left text is only a click target, so it gets no activity field.
    view = Utils.findRequiredView(source, R.id.title_left_text, "method 'onClick'");
    titleLeftTextView = view;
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
    InviteMemberListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.mSwipeRefresh = null;
    target.mRecyclerView = null;

    etSearchView.setOnClickListener(null);
    etSearchView = null;
    titleLeftTextView.setOnClickListener(null);
    titleLeftTextView = null;
  }
}
