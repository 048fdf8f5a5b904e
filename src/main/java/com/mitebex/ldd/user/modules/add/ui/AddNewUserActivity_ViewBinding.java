/*
 * Connects AddNewUserActivity's view fields to the layout through ButterKnife's Utils. Clicks on
 * eight views are routed to the activity's single onClick(View), which must tell them apart by id.
 * Construction looks up every view at once, so each id must exist in the layout with the expected
 * type. The input rows get no listener. References to the clickable views are kept here so unbind
 * can detach their listeners after it clears the activity's fields. unbind may run only once per
 * binding.
 */
package com.mitebex.ldd.user.modules.add.ui;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.view.ItemBarView;

public class AddNewUserActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; null means the bindings are already gone.
   */
  private AddNewUserActivity target;

  /**
   * Kept only so unbind can remove listeners, including the one on the title back text, which has
   * no activity field.
   */
  private View itemSelectSexView;
  private View itemSelectResourceView;
  private View itemSelectIsTelView;
  private View itemSelectSortView;
  private View btnSubmitView;
  private View itemBirthView;
  private View itemCardTypeView;
  private View titleLeftTextView;

  @UiThread
  public AddNewUserActivity_ViewBinding(AddNewUserActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddNewUserActivity_ViewBinding(final AddNewUserActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view is not an ItemBarView; the
    // quoted text names the field in that error.
    target.itemInputName = Utils.findRequiredViewAsType(source, R.id.item_input_name, "field 'itemInputName'", ItemBarView.class);
    target.itemInputPhone = Utils.findRequiredViewAsType(source, R.id.item_input_phone, "field 'itemInputPhone'", ItemBarView.class);
    target.itemInputWx = Utils.findRequiredViewAsType(source, R.id.item_input_wx, "field 'itemInputWx'", ItemBarView.class);
    view = Utils.findRequiredView(source, R.id.item_select_sex, "field 'itemSelectSex' and method 'onClick'");
    target.itemSelectSex = Utils.castView(view, R.id.item_select_sex, "field 'itemSelectSex'", ItemBarView.class);
    itemSelectSexView = view;
    // DebouncingOnClickListener drops rapid repeated clicks and then hands the clicked view to the
    // activity, so one onClick serves all eight views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_select_resource, "field 'itemSelectResource' and method 'onClick'");
    target.itemSelectResource = Utils.castView(view, R.id.item_select_resource, "field 'itemSelectResource'", ItemBarView.class);
    itemSelectResourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_select_is_tel, "field 'itemSelectIsTel' and method 'onClick'");
    target.itemSelectIsTel = Utils.castView(view, R.id.item_select_is_tel, "field 'itemSelectIsTel'", ItemBarView.class);
    itemSelectIsTelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_select_sort, "field 'itemSelectSort' and method 'onClick'");
    target.itemSelectSort = Utils.castView(view, R.id.item_select_sort, "field 'itemSelectSort'", ItemBarView.class);
    itemSelectSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    // Submit is cast to Button, while the other rows are ItemBarView.
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_birth, "field 'itemBirth' and method 'onClick'");
    target.itemBirth = Utils.castView(view, R.id.item_birth, "field 'itemBirth'", ItemBarView.class);
    itemBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_card_type, "field 'itemCardType' and method 'onClick'");
    target.itemCardType = Utils.castView(view, R.id.item_card_type, "field 'itemCardType'", ItemBarView.class);
    itemCardTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Card number is an input row and is bound without a click listener.
    target.itemCardNo = Utils.findRequiredViewAsType(source, R.id.item_card_no, "field 'itemCardNo'", ItemBarView.class);
    // Bound for clicks only; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.title_left_text, "method 'onClick'");
    titleLeftTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddNewUserActivity target = this.target;
    // target is cleared here before anything else, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity fields are nulled, so code that runs after unbind must not touch them.
    target.itemInputName = null;
    target.itemInputPhone = null;
    target.itemInputWx = null;
    target.itemSelectSex = null;
    target.itemSelectResource = null;
    target.itemSelectIsTel = null;
    target.itemSelectSort = null;
    target.btnSubmit = null;
    target.itemBirth = null;
    target.itemCardType = null;
    target.itemCardNo = null;

    // Each listener holds the activity, so it is removed before the stored view reference is
    // dropped.
    itemSelectSexView.setOnClickListener(null);
    itemSelectSexView = null;
    itemSelectResourceView.setOnClickListener(null);
    itemSelectResourceView = null;
    itemSelectIsTelView.setOnClickListener(null);
    itemSelectIsTelView = null;
    itemSelectSortView.setOnClickListener(null);
    itemSelectSortView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    itemBirthView.setOnClickListener(null);
    itemBirthView = null;
    itemCardTypeView.setOnClickListener(null);
    itemCardTypeView = null;
    titleLeftTextView.setOnClickListener(null);
    titleLeftTextView = null;
  }
}
