/*
 * Connects the activity's annotated fields and click handler to the views of its layout, and
 * detaches them later. The constructor looks up each required view by id and assigns it to the
 * target's field. For the six clickable views it keeps a reference and installs a debouncing
 * listener that forwards to target.onClick. unbind clears the target's fields and removes those
 * listeners; it can succeed once, since a second call throws.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.view.ItemBarView;

public class EditUserDetailMsgActivity_ViewBinding implements Unbinder {
  private EditUserDetailMsgActivity target;

  /**
   * References to the six clickable views, kept only so unbind can remove their listeners.
   */
  private View view2131362993;

  private View view2131362387;

  private View view2131362388;

  private View view2131362386;

  private View view2131362385;

  private View view2131362045;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set.
   */
  @UiThread
  public EditUserDetailMsgActivity_ViewBinding(EditUserDetailMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditUserDetailMsgActivity_ViewBinding(final EditUserDetailMsgActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails at once if the id is missing from the layout or the view has another type.
    target.itemEditName = Utils.findRequiredViewAsType(source, R.id.item_edit_name, "field 'itemEditName'", ItemBarView.class);
    target.itemEditPhone = Utils.findRequiredViewAsType(source, R.id.item_edit_phone, "field 'itemEditPhone'", ItemBarView.class);
    target.itemEditWx = Utils.findRequiredViewAsType(source, R.id.item_edit_wx, "field 'itemEditWx'", ItemBarView.class);
    // This row is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.item_edit_sex, "field 'itemEditSex' and method 'onClick'");
    target.itemEditSex = Utils.castView(view, R.id.item_edit_sex, "field 'itemEditSex'", ItemBarView.class);
    view2131362386 = view;
    // Debouncing drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_edit_resource, "field 'itemEditResource' and method 'onClick'");
    target.itemEditResource = Utils.castView(view, R.id.item_edit_resource, "field 'itemEditResource'", ItemBarView.class);
    view2131362385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_edit_visit, "field 'itemEditVisit' and method 'onClick'");
    target.itemEditVisit = Utils.castView(view, R.id.item_edit_visit, "field 'itemEditVisit'", ItemBarView.class);
    view2131362388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_edit_sort, "field 'itemEditSort' and method 'onClick'");
    target.itemEditSort = Utils.castView(view, R.id.item_edit_sort, "field 'itemEditSort'", ItemBarView.class);
    view2131362387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'etNote'", EditText.class);
    target.ivUserHeader = Utils.findRequiredViewAsType(source, R.id.iv_user_header, "field 'ivUserHeader'", SimpleDraweeView.class);
    // The back text and the submit button have no field; only their listener is installed.
    view = Utils.findRequiredView(source, R.id.title_left_text, "method 'onClick'");
    view2131362993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    view2131362045 = view;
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
    EditUserDetailMsgActivity target = this.target;
    // target is null after the first unbind, which is how a repeat call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemEditName = null;
    target.itemEditPhone = null;
    target.itemEditWx = null;
    target.itemEditSex = null;
    target.itemEditResource = null;
    target.itemEditVisit = null;
    target.itemEditSort = null;
    target.etNote = null;
    target.ivUserHeader = null;

    // Removing the listeners stops views that outlive the activity from calling back into it.
    view2131362386.setOnClickListener(null);
    view2131362386 = null;
    view2131362385.setOnClickListener(null);
    view2131362385 = null;
    view2131362388.setOnClickListener(null);
    view2131362388 = null;
    view2131362387.setOnClickListener(null);
    view2131362387 = null;
    view2131362993.setOnClickListener(null);
    view2131362993 = null;
    view2131362045.setOnClickListener(null);
    view2131362045 = null;
  }
}
