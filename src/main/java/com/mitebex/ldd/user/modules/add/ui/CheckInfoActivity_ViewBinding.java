/*
 * Connects CheckInfoActivity's annotated fields and click handler to its layout, in the form
 * ButterKnife generates. The constructor finds each required view by id, casts it and assigns it
 * to the activity's field. For the six clickable views it also keeps the view and installs a
 * DebouncingOnClickListener that forwards to the activity's onClick. unbind undoes both steps and
 * can run only once.
 */
package com.mitebex.ldd.user.modules.add.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.view.ItemBarView;
import com.mitebex.ldd.user.view.SegmentedView;

public class CheckInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null here is how a second unbind is detected.
   */
  private CheckInfoActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View ivCallPhoneClickView;
  private View itemCourseStoreClickView;
  private View itemCourseTimeClickView;
  private View itemCoachClickView;
  private View btnOkClickView;
  private View titleLeftTextClickView;

  @UiThread
  public CheckInfoActivity_ViewBinding(CheckInfoActivity target) {
    // The window's decor view is used as the search root, so every view in the activity layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckInfoActivity_ViewBinding(final CheckInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, and the
    // quoted description appears in that error.
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.ivUserHeader = Utils.findRequiredViewAsType(source, R.id.iv_user_header, "field 'ivUserHeader'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvUserType = Utils.findRequiredViewAsType(source, R.id.tv_user_type, "field 'tvUserType'", TextView.class);
    // Views that are both fields and click targets are found once, then cast separately, and the
    // same view receives the listener.
    view = Utils.findRequiredView(source, R.id.iv_call_phone, "field 'ivCallPhone' and method 'onClick'");
    target.ivCallPhone = Utils.castView(view, R.id.iv_call_phone, "field 'ivCallPhone'", ImageView.class);
    ivCallPhoneClickView = view;
    // The debouncing listener collapses rapid repeated clicks into one doClick call, which
    // forwards the clicked view to the activity's shared onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlUserInfo = Utils.findRequiredViewAsType(source, R.id.rl_user_info, "field 'rlUserInfo'", RelativeLayout.class);
    target.tvUseCourseType = Utils.findRequiredViewAsType(source, R.id.tv_use_coursetype, "field 'tvUseCourseType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_course_store, "field 'itemCourseStore' and method 'onClick'");
    target.itemCourseStore = Utils.castView(view, R.id.item_course_store, "field 'itemCourseStore'", ItemBarView.class);
    itemCourseStoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_course_time, "field 'itemCourseTime' and method 'onClick'");
    target.itemCourseTime = Utils.castView(view, R.id.item_course_time, "field 'itemCourseTime'", ItemBarView.class);
    itemCourseTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_coach, "field 'itemCoach' and method 'onClick'");
    target.itemCoach = Utils.castView(view, R.id.item_coach, "field 'itemCoach'", ItemBarView.class);
    itemCoachClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // vCoachDiv is a plain View, so no cast is needed.
    target.vCoachDiv = Utils.findRequiredView(source, R.id.v_coach_div, "field 'vCoachDiv'");
    target.svTag = Utils.findRequiredViewAsType(source, R.id.sv_tag, "field 'svTag'", SegmentedView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // title_left_text has no field here; it is bound only for clicks.
    view = Utils.findRequiredView(source, R.id.title_left_text, "method 'onClick'");
    titleLeftTextClickView = view;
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
    CheckInfoActivity target = this.target;
    // A second call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer holds its views.
    target.tvCourseName = null;
    target.ivUserHeader = null;
    target.tvName = null;
    target.tvUserType = null;
    target.ivCallPhone = null;
    target.rlUserInfo = null;
    target.tvUseCourseType = null;
    target.itemCourseStore = null;
    target.itemCourseTime = null;
    target.itemCoach = null;
    target.vCoachDiv = null;
    target.svTag = null;
    target.btnOk = null;

    // Listeners are removed so the views no longer reference the target through their callbacks.
    ivCallPhoneClickView.setOnClickListener(null);
    ivCallPhoneClickView = null;
    itemCourseStoreClickView.setOnClickListener(null);
    itemCourseStoreClickView = null;
    itemCourseTimeClickView.setOnClickListener(null);
    itemCourseTimeClickView = null;
    itemCoachClickView.setOnClickListener(null);
    itemCoachClickView = null;
    btnOkClickView.setOnClickListener(null);
    btnOkClickView = null;
    titleLeftTextClickView.setOnClickListener(null);
    titleLeftTextClickView = null;
  }
}
