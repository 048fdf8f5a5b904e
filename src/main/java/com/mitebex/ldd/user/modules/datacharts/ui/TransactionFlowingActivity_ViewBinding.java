/*
 * Finds each view used by TransactionFlowingActivity by resource id and assigns it to the
 * activity's field of the same role, then nulls those fields on unbind. Every lookup is required,
 * so a missing view or a view of another type makes construction throw. The layout must be
 * inflated before binding, and a binding can be unbound only once.
 */
package com.mitebex.ldd.user.modules.datacharts.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.mitebex.ldd.user.R;

public class TransactionFlowingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses it as its one-time guard.
   */
  private TransactionFlowingActivity target;

  @UiThread
  public TransactionFlowingActivity_ViewBinding(TransactionFlowingActivity target) {
    // Uses the window's decor view as the search root, which needs the content view already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransactionFlowingActivity_ViewBinding(TransactionFlowingActivity target, View source) {
    this.target = target;

    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", ScrollView.class);
    // The RecyclerView must exist under the mRecyclerView id, which differs from the ids used by
    // the other statistics screens.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeRefresh'", SwipeToLoadLayout.class);
    target.ivBgData = Utils.findRequiredViewAsType(source, R.id.iv_bg_data, "field 'ivBgData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.tv_voucher_number = Utils.findRequiredViewAsType(source, R.id.tv_voucher_number, "field 'tv_voucher_number'", TextView.class);
    target.tv_member_name = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'tv_member_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionFlowingActivity target = this.target;
    // Calling unbind twice throws rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's view fields are null and must not be used.
    target.swipe_target = null;
    target.mRecyclerView = null;
    target.mSwipeRefresh = null;
    target.ivBgData = null;
    target.tvNoData = null;
    target.rlNoData = null;
    target.tv_voucher_number = null;
    target.tv_member_name = null;
  }
}
