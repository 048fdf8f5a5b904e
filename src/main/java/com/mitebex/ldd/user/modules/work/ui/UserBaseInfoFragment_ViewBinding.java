/*
 * Wires views from an inflated fragment layout onto UserBaseInfoFragment's fields and sends clicks
 * on three of them to the fragment's single onClick. The constructor must run on the main thread
 * with the layout's root already inflated, since every lookup searches that root. It fills each
 * field in one pass and keeps the clicked views in its own fields. unbind later reverses this by
 * nulling the fragment's fields and detaching every listener; it may be called only once.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.view.ItemBarView;
import com.mitebex.ldd.user.view.ItemUserCardView;
import com.mitebex.ldd.user.view.ItemUserInfoView;

/**
 * The target is held only between construction and unbind; a null target marks the binding as
 * already cleared.
 */
public class UserBaseInfoFragment_ViewBinding implements Unbinder {
  private UserBaseInfoFragment target;

  /**
   * The click views are kept separately from the target's fields so unbind can still detach their
   * listeners after those fields are nulled.
   */
  private View btnTrueClickView;

  private View btnDelClickView;

  private View tvLookDetailClickView;

  @UiThread
  public UserBaseInfoFragment_ViewBinding(final UserBaseInfoFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent under source or the view has another class; the
    // quoted text only names the field in that error.
    target.itemUserInfoView = Utils.findRequiredViewAsType(source, R.id.item_user_info, "field 'itemUserInfoView'", ItemUserInfoView.class);
    target.itemInviteRecord = Utils.findRequiredViewAsType(source, R.id.item_invite_record, "field 'itemInviteRecord'", ItemUserCardView.class);
    target.itemContractRecord = Utils.findRequiredViewAsType(source, R.id.item_contract_record, "field 'itemContractRecord'", ItemUserCardView.class);
    target.tvActive = Utils.findRequiredViewAsType(source, R.id.tv_active, "field 'tvActive'", TextView.class);
    target.llPromotion = Utils.findRequiredViewAsType(source, R.id.ll_promotion, "field 'llPromotion'", LinearLayout.class);
    // A view that is both a field and a click source is looked up once as a plain View, then cast
    // for the field, and that same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.btn_true, "field 'btnTrue' and method 'onClick'");
    target.btnTrue = Utils.castView(view, R.id.btn_true, "field 'btnTrue'", Button.class);
    btnTrueClickView = view;
    // The debouncing listener drops a click that comes before the previous one has been released
    // on the main thread, so a double tap reaches onClick once. The fragment tells the views apart
    // by the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_del, "field 'btnDel' and method 'onClick'");
    target.btnDel = Utils.castView(view, R.id.btn_del, "field 'btnDel'", Button.class);
    btnDelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.sourceBtnLayout = Utils.findRequiredViewAsType(source, R.id.ll_source_btn_layout, "field 'sourceBtnLayout'", LinearLayout.class);
    target.itemDetailAdviser = Utils.findRequiredViewAsType(source, R.id.item_detail_adviser, "field 'itemDetailAdviser'", ItemBarView.class);
    target.itemDetailTitle1 = Utils.findRequiredViewAsType(source, R.id.item_detail_title1, "field 'itemDetailTitle1'", ItemBarView.class);
    target.itemDetailTitle2 = Utils.findRequiredViewAsType(source, R.id.item_detail_title2, "field 'itemDetailTitle2'", ItemBarView.class);
    target.itemDetailTitle3 = Utils.findRequiredViewAsType(source, R.id.item_detail_title3, "field 'itemDetailTitle3'", ItemBarView.class);
    // Only a listener is bound for tv_look_detail; no fragment field receives this view.
    view = Utils.findRequiredView(source, R.id.tv_look_detail, "method 'onClick'");
    tvLookDetailClickView = view;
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
    UserBaseInfoFragment target = this.target;
    // A second unbind fails fast instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind fail at the check above.
    this.target = null;

    target.itemUserInfoView = null;
    target.itemInviteRecord = null;
    target.itemContractRecord = null;
    target.tvActive = null;
    target.llPromotion = null;
    target.btnTrue = null;
    target.btnDel = null;
    target.sourceBtnLayout = null;
    target.itemDetailAdviser = null;
    target.itemDetailTitle1 = null;
    target.itemDetailTitle2 = null;
    target.itemDetailTitle3 = null;

    // The listeners reach the fragment through the captured target, so removing them drops the
    // views' references to it.
    btnTrueClickView.setOnClickListener(null);
    btnTrueClickView = null;
    btnDelClickView.setOnClickListener(null);
    btnDelClickView = null;
    tvLookDetailClickView.setOnClickListener(null);
    tvLookDetailClickView = null;
  }
}
