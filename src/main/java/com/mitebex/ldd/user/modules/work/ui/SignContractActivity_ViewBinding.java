/*
 * Connects SignContractActivity's fields to views in its layout and sends clicks on six views to
 * the activity's onClick, wrapped so rapid repeat taps are dropped. The view fields kept here
 * exist only so unbind can detach those listeners. The one-argument constructor binds against the
 * window's decor view. After unbind the activity's bound fields are null, and a second unbind
 * throws.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.view.ItemBarView;

public class SignContractActivity_ViewBinding implements Unbinder {
  private SignContractActivity target;
  private View view_btn_process_detail;
  private View view_item_card_type;
  private View view_item_member_type;
  private View view_item_membership_card;
  private View view_item_birth;
  private View view_title_left_text;

  @UiThread
  public SignContractActivity_ViewBinding(SignContractActivity target) {
    // Binds against the whole window, so every id below must be in the activity's content; a
    // missing one throws with the field name given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignContractActivity_ViewBinding(final SignContractActivity target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are split so the raw view can be kept for unbinding, and a view of the wrong
    // type is reported under this field's name.
    view = Utils.findRequiredView(source, R.id.btn_process_detail, "field 'btnProcessDetail' and method 'onClick'");
    target.btnProcessDetail = Utils.castView(view, R.id.btn_process_detail, "field 'btnProcessDetail'", Button.class);
    view_btn_process_detail = view;
    // Every click target shares target.onClick, so that method has to tell them apart by the
    // clicked view's id. The debouncing wrapper ignores taps that follow too quickly after one
    // already handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'etNote'", EditText.class);
    view = Utils.findRequiredView(source, R.id.item_card_type, "field 'itemCardType' and method 'onClick'");
    target.itemCardType = Utils.castView(view, R.id.item_card_type, "field 'itemCardType'", ItemBarView.class);
    view_item_card_type = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_member_type, "field 'itemMemberType' and method 'onClick'");
    target.itemMemberType = Utils.castView(view, R.id.item_member_type, "field 'itemMemberType'", ItemBarView.class);
    view_item_member_type = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_membership_card, "field 'itemMembershipCard' and method 'onClick'");
    target.itemMembershipCard = Utils.castView(view, R.id.item_membership_card, "field 'itemMembershipCard'", ItemBarView.class);
    view_item_membership_card = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_birth, "field 'itemBirth' and method 'onClick'");
    target.itemBirth = Utils.castView(view, R.id.item_birth, "field 'itemBirth'", ItemBarView.class);
    view_item_birth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These five are bound as fields only, with no click handling.
    target.itemResource = Utils.findRequiredViewAsType(source, R.id.item_resource, "field 'itemResource'", ItemBarView.class);
    target.itemPhone = Utils.findRequiredViewAsType(source, R.id.item_phone, "field 'itemPhone'", ItemBarView.class);
    target.itemCardNo = Utils.findRequiredViewAsType(source, R.id.item_card_no, "field 'itemCardNo'", ItemBarView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", ItemBarView.class);
    target.itemSex = Utils.findRequiredViewAsType(source, R.id.item_sex, "field 'itemSex'", ItemBarView.class);
    // Bound only for its click; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.title_left_text, "method 'onClick'");
    view_title_left_text = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignContractActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind fails at the check above.
    this.target = null;

    target.btnProcessDetail = null;
    target.etNote = null;
    target.itemCardType = null;
    target.itemMemberType = null;
    target.itemMembershipCard = null;
    target.itemBirth = null;
    target.itemResource = null;
    target.itemPhone = null;
    target.itemCardNo = null;
    target.itemName = null;
    target.itemSex = null;

    // The listeners are removed as well as the fields, so the views no longer hold the anonymous
    // listeners, which reference the activity.
    view_btn_process_detail.setOnClickListener(null);
    view_btn_process_detail = null;
    view_item_card_type.setOnClickListener(null);
    view_item_card_type = null;
    view_item_member_type.setOnClickListener(null);
    view_item_member_type = null;
    view_item_membership_card.setOnClickListener(null);
    view_item_membership_card = null;
    view_item_birth.setOnClickListener(null);
    view_item_birth = null;
    view_title_left_text.setOnClickListener(null);
    view_title_left_text = null;
  }
}
