/*
 * Connects an activity's layout to its view fields and sends clicks on five of those views to the
 * activity's onViewClicked. The two-argument constructor looks up each view by id under a root
 * view, casts it to the field's type and stores it in the target activity. For each clickable view
 * it attaches a debouncing listener and also keeps the view in a private field. unbind() later
 * clears every target field and removes those listeners. It may run only once per binding
 * instance.
 */
package com.mitebex.ldd.user.order.seller;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.wideget.LddAvatarView;

public class PushOrderChangeSalespersonActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind() sets it to null; that null is how a repeated unbind()
   * is detected.
   */
  private PushOrderChangeSalespersonActivity target;

  /**
   * This and the next four View fields keep the views that got click listeners, so unbind() can
   * detach the listeners without looking the views up again.
   */
  private View titleLeftTextView;

  private View avPushOrderChangeSalespersonView;

  private View tvPushOrderChangeAlternative1View;

  private View tvPushOrderChangeAlternative2View;

  private View tvPushOrderChangeSubmitView;

  @UiThread
  public PushOrderChangeSalespersonActivity_ViewBinding(PushOrderChangeSalespersonActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be in its
    // window; otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushOrderChangeSalespersonActivity_ViewBinding(final PushOrderChangeSalespersonActivity target,
      View source) {
    this.target = target;

    View view;
    // Clickable views are found and cast in two steps because the uncast view is also needed to
    // register the listener and to be remembered for unbind(). The description string names the
    // field and method for the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.title_left_text, "field 'titleLeftText' and method 'onViewClicked'");
    target.titleLeftText = Utils.castView(view, R.id.title_left_text, "field 'titleLeftText'", TextView.class);
    titleLeftTextView = view;
    // All five listeners forward to the same target.onViewClicked(v), so the activity has to tell
    // the source apart by the view's id. The debouncing base class filters rapid repeated clicks
    // before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and cast in one call, and no reference is kept here
    // because unbind() only needs to null the target's field.
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    target.titleRightText = Utils.findRequiredViewAsType(source, R.id.title_right_text, "field 'titleRightText'", TextView.class);
    target.titleRightFrag = Utils.findRequiredViewAsType(source, R.id.title_right_frag, "field 'titleRightFrag'", FrameLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.clickImage = Utils.findRequiredViewAsType(source, R.id.click_image, "field 'clickImage'", ImageView.class);
    target.titleClickView = Utils.findRequiredViewAsType(source, R.id.title_click_view, "field 'titleClickView'", RelativeLayout.class);
    target.parentLayouts = Utils.findRequiredViewAsType(source, R.id.parent_layouts, "field 'parentLayouts'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.av_push_order_change_salesperson, "field 'avPushOrderChangeSalesperson' and method 'onViewClicked'");
    target.avPushOrderChangeSalesperson = Utils.castView(view, R.id.av_push_order_change_salesperson, "field 'avPushOrderChangeSalesperson'", LddAvatarView.class);
    avPushOrderChangeSalespersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPushOrderChangeReasonReplacement = Utils.findRequiredViewAsType(source, R.id.et_push_order_change_reason_replacement, "field 'etPushOrderChangeReasonReplacement'", EditText.class);
    target.tvShufuxianzhi = Utils.findRequiredViewAsType(source, R.id.tv_shufuxianzhi, "field 'tvShufuxianzhi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_push_order_change_alternative1, "field 'tvPushOrderChangeAlternative1' and method 'onViewClicked'");
    target.tvPushOrderChangeAlternative1 = Utils.castView(view, R.id.tv_push_order_change_alternative1, "field 'tvPushOrderChangeAlternative1'", TextView.class);
    tvPushOrderChangeAlternative1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_push_order_change_alternative2, "field 'tvPushOrderChangeAlternative2' and method 'onViewClicked'");
    target.tvPushOrderChangeAlternative2 = Utils.castView(view, R.id.tv_push_order_change_alternative2, "field 'tvPushOrderChangeAlternative2'", TextView.class);
    tvPushOrderChangeAlternative2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_push_order_change_submit, "field 'tvPushOrderChangeSubmit' and method 'onViewClicked'");
    target.tvPushOrderChangeSubmit = Utils.castView(view, R.id.tv_push_order_change_submit, "field 'tvPushOrderChangeSubmit'", TextView.class);
    tvPushOrderChangeSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivPushOrderChangeSalespersonRightTopClose = Utils.findRequiredViewAsType(source, R.id.iv_push_order_change_salesperson_right_top_close, "field 'ivPushOrderChangeSalespersonRightTopClose'", ImageView.class);
    target.tvPushOrderChangeName = Utils.findRequiredViewAsType(source, R.id.tv_push_order_change_name, "field 'tvPushOrderChangeName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushOrderChangeSalespersonActivity target = this.target;
    // Reading target into a local first and then clearing the field means a second unbind() call
    // reaches this check and throws instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields lets the views be released even if the activity object
    // itself lives on.
    target.titleLeftText = null;
    target.rightImage = null;
    target.titleRightText = null;
    target.titleRightFrag = null;
    target.titleText = null;
    target.clickImage = null;
    target.titleClickView = null;
    target.parentLayouts = null;
    target.avPushOrderChangeSalesperson = null;
    target.etPushOrderChangeReasonReplacement = null;
    target.tvShufuxianzhi = null;
    target.tvPushOrderChangeAlternative1 = null;
    target.tvPushOrderChangeAlternative2 = null;
    target.tvPushOrderChangeSubmit = null;
    target.ivPushOrderChangeSalespersonRightTopClose = null;
    target.tvPushOrderChangeName = null;

    // Each anonymous listener captured the final target parameter, so removing it drops the view's
    // path back to the activity. Each view reference is cleared right after its listener is
    // removed.
    titleLeftTextView.setOnClickListener(null);
    titleLeftTextView = null;
    avPushOrderChangeSalespersonView.setOnClickListener(null);
    avPushOrderChangeSalespersonView = null;
    tvPushOrderChangeAlternative1View.setOnClickListener(null);
    tvPushOrderChangeAlternative1View = null;
    tvPushOrderChangeAlternative2View.setOnClickListener(null);
    tvPushOrderChangeAlternative2View = null;
    tvPushOrderChangeSubmitView.setOnClickListener(null);
    tvPushOrderChangeSubmitView = null;
  }
}
