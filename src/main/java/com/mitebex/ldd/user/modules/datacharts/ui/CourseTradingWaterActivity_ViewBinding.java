/*
 * Connects CourseTradingWaterActivity's thirteen view fields to views in its layout by ID, and
 * disconnects them again. The one-argument constructor searches the window's decor view; the
 * two-argument one assigns each field with findRequiredViewAsType. That call fails with an
 * exception naming the field if the ID is missing or the view has another type. unbind sets every
 * field and the stored target to null, so it can succeed only once per binding.
 */
package com.mitebex.ldd.user.modules.datacharts.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitebex.ldd.user.R;

public class CourseTradingWaterActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it is null once unbind has run and serves as the guard
   * against a second unbind.
   */
  private CourseTradingWaterActivity target;

  @UiThread
  public CourseTradingWaterActivity_ViewBinding(CourseTradingWaterActivity target) {
    // Searches the whole window, so the activity's content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseTradingWaterActivity_ViewBinding(CourseTradingWaterActivity target, View source) {
    this.target = target;

    // The quoted "field '…'" text only goes into the error message if the view is missing; adding
    // a field means adding a line here and a matching one in unbind.
    target.myRecycle = Utils.findRequiredViewAsType(source, R.id.myRecycle, "field 'myRecycle'", RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.iv_user_header = Utils.findRequiredViewAsType(source, R.id.iv_user_header, "field 'iv_user_header'", SimpleDraweeView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_user_type = Utils.findRequiredViewAsType(source, R.id.tv_user_type, "field 'tv_user_type'", TextView.class);
    target.iv_call_phone = Utils.findRequiredViewAsType(source, R.id.iv_call_phone, "field 'iv_call_phone'", ImageView.class);
    target.tv_member_name = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'tv_member_name'", TextView.class);
    target.tv_voucher_number = Utils.findRequiredViewAsType(source, R.id.tv_voucher_number, "field 'tv_voucher_number'", TextView.class);
    target.tv_voucher_number_type = Utils.findRequiredViewAsType(source, R.id.tv_voucher_number_type, "field 'tv_voucher_number_type'", TextView.class);
    target.number_name_one = Utils.findRequiredViewAsType(source, R.id.number_name_one, "field 'number_name_one'", TextView.class);
    target.number_name_two = Utils.findRequiredViewAsType(source, R.id.number_name_two, "field 'number_name_two'", TextView.class);
    target.tv_new_add = Utils.findRequiredViewAsType(source, R.id.tv_new_add, "field 'tv_new_add'", TextView.class);
    target.tv_new_add_two = Utils.findRequiredViewAsType(source, R.id.tv_new_add_two, "field 'tv_new_add_two'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseTradingWaterActivity target = this.target;
    // A second call throws instead of silently nulling an already-detached activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the guard above holds even if a later line fails.
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbinding.
    target.myRecycle = null;
    target.mRecyclerView = null;
    target.iv_user_header = null;
    target.tv_name = null;
    target.tv_user_type = null;
    target.iv_call_phone = null;
    target.tv_member_name = null;
    target.tv_voucher_number = null;
    target.tv_voucher_number_type = null;
    target.number_name_one = null;
    target.number_name_two = null;
    target.tv_new_add = null;
    target.tv_new_add_two = null;
  }
}
