/*
 * Binds views from the check-class-time filter screen's layout into fields of
 * CheckClassTimeChangefilterActivity, and sends clicks on three of them to the activity's onClick.
 * The constructor looks up every view once, under the source root. It also keeps the three
 * clickable views in its own fields so that unbind can detach their listeners later. unbind must
 * run at most once: it clears the target's view fields and the listeners, and after the target is
 * dropped a second call throws.
 */
package com.mitebex.ldd.user.order.lave;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.afollestad.dragselectrecyclerview.DragSelectRecyclerView;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.view.ItemBarView;

public class CheckClassTimeChangefilterActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which treats null as the sign that bindings were
   * already cleared.
   */
  private CheckClassTimeChangefilterActivity target;

  /**
   * Kept apart from target.btnOk because unbind nulls that field before it removes the listener
   * from this view.
   */
  private View btnOkView;

  private View titleLeftTextView;

  private View itemSelectActiveCoachView;

  @UiThread
  public CheckClassTimeChangefilterActivity_ViewBinding(CheckClassTimeChangefilterActivity target) {
    // Searches from the window's decor view, so the content view must already be set; otherwise
    // the required lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckClassTimeChangefilterActivity_ViewBinding(final CheckClassTimeChangefilterActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, naming the quoted field, when the id is
    // missing or, for typed lookups, when the view is of another class, so the layout must contain
    // every one of these ids.
    target.btnReset = Utils.findRequiredViewAsType(source, R.id.btn_reset, "field 'btnReset'", Button.class);
    // A clickable view is fetched once untyped and then cast, so the same instance gets both the
    // field and the listener.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    // The debouncing listener drops further clicks until a task posted to the main thread
    // re-enables them, so a fast double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three listeners call the same onClick, so the activity has to tell them apart by the
        // id of v.
        target.onClick(v);
      }
    });
    target.dsrRangeTime = Utils.findRequiredViewAsType(source, R.id.dsr_range_time, "field 'dsrRangeTime'", DragSelectRecyclerView.class);
    target.rvApprovalType = Utils.findRequiredViewAsType(source, R.id.rv_approval_type, "field 'rvApprovalType'", DragSelectRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title_left_text, "field 'titleLeftText' and method 'onClick'");
    target.titleLeftText = Utils.castView(view, R.id.title_left_text, "field 'titleLeftText'", TextView.class);
    titleLeftTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    target.titleRightText = Utils.findRequiredViewAsType(source, R.id.title_right_text, "field 'titleRightText'", TextView.class);
    target.titleRightFrag = Utils.findRequiredViewAsType(source, R.id.title_right_frag, "field 'titleRightFrag'", FrameLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.clickImage = Utils.findRequiredViewAsType(source, R.id.click_image, "field 'clickImage'", ImageView.class);
    // title_click_view is bound here without a listener, so taps on it do not reach onClick.
    target.titleClickView = Utils.findRequiredViewAsType(source, R.id.title_click_view, "field 'titleClickView'", RelativeLayout.class);
    target.parentLayouts = Utils.findRequiredViewAsType(source, R.id.parent_layouts, "field 'parentLayouts'", RelativeLayout.class);
    target.tvApprovalStatus = Utils.findRequiredViewAsType(source, R.id.tv_approval_status, "field 'tvApprovalStatus'", TextView.class);
    target.tvMemberSex = Utils.findRequiredViewAsType(source, R.id.tv_member_sex, "field 'tvMemberSex'", TextView.class);
    target.tvItemSelectActivityClassCoach = Utils.findRequiredViewAsType(source, R.id.tv_item_select_activity_class_coach, "field 'tvItemSelectActivityClassCoach'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_select_active_coach, "field 'itemSelectActiveCoach' and method 'onClick'");
    target.itemSelectActiveCoach = Utils.castView(view, R.id.item_select_active_coach, "field 'itemSelectActiveCoach'", ItemBarView.class);
    itemSelectActiveCoachView = view;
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
    CheckClassTimeChangefilterActivity target = this.target;
    // After the first call the listener views below are null, so a repeat would fail on them; this
    // check reports it clearly instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the other steps makes any later unbind hit the check above, even if a
    // step below throws.
    this.target = null;

    target.btnReset = null;
    target.btnOk = null;
    target.dsrRangeTime = null;
    target.rvApprovalType = null;
    target.titleLeftText = null;
    target.rightImage = null;
    target.titleRightText = null;
    target.titleRightFrag = null;
    target.titleText = null;
    target.clickImage = null;
    target.titleClickView = null;
    target.parentLayouts = null;
    target.tvApprovalStatus = null;
    target.tvMemberSex = null;
    target.tvItemSelectActivityClassCoach = null;
    target.itemSelectActiveCoach = null;

    // Each anonymous listener captures the activity, so removing the listeners from the views
    // releases that reference along with target.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    titleLeftTextView.setOnClickListener(null);
    titleLeftTextView = null;
    itemSelectActiveCoachView.setOnClickListener(null);
    itemSelectActiveCoachView = null;
  }
}
