/*
 * Finds the RecyclerView with id swipe_target and the SwipeToLoadLayout with id swipeToLoadLayout
 * in the root view and assigns them to NewToadyBirthFragment's fields; unbind sets them back to
 * null. A missing or wrongly typed view makes findRequiredViewAsType throw.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.mitebex.ldd.user.R;

public class NewToadyBirthFragment_ViewBinding implements Unbinder {
  private NewToadyBirthFragment target;

  @UiThread
  public NewToadyBirthFragment_ViewBinding(NewToadyBirthFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeRefresh'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewToadyBirthFragment target = this.target;
    // Calling unbind twice throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefresh = null;
  }
}
