/*
 * Connects ModifyReseverActivity to its layout through ButterKnife. The constructor finds each
 * view by id under a root view, casts it, and assigns it to the activity's package-visible fields.
 * It also attaches debounced click listeners to four views, all of which forward to the activity's
 * onClick. unbind later nulls those fields and removes the listeners, and it may run only once per
 * binding.
 */
package com.mitebex.ldd.user.modules.schedule.ui;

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

public class ModifyReseverActivity_ViewBinding implements Unbinder {
  private ModifyReseverActivity target;

  /**
   * Kept so unbind can clear the listeners. title_left_text has no field in the activity, so this
   * reference is its only handle.
   */
  private View ivCallPhoneView;
  private View itemCourseTimeView;
  private View btnOkView;
  private View titleLeftTextView;

  @UiThread
  public ModifyReseverActivity_ViewBinding(ModifyReseverActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyReseverActivity_ViewBinding(final ModifyReseverActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming this field if the id is missing from the
    // layout or the view has another type.
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.ivUserHeader = Utils.findRequiredViewAsType(source, R.id.iv_user_header, "field 'ivUserHeader'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvUserType = Utils.findRequiredViewAsType(source, R.id.tv_user_type, "field 'tvUserType'", TextView.class);
    // Looked up once and then cast, because the same view serves both as the field and as the
    // click source.
    view = Utils.findRequiredView(source, R.id.iv_call_phone, "field 'ivCallPhone' and method 'onClick'");
    target.ivCallPhone = Utils.castView(view, R.id.iv_call_phone, "field 'ivCallPhone'", ImageView.class);
    ivCallPhoneView = view;
    // The debouncing listener ignores a second click that arrives before the main thread has
    // handled the first, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlUserInfo = Utils.findRequiredViewAsType(source, R.id.rl_user_info, "field 'rlUserInfo'", RelativeLayout.class);
    target.tvUseCoursetype = Utils.findRequiredViewAsType(source, R.id.tv_use_coursetype, "field 'tvUseCoursetype'", TextView.class);
    target.itemCourseStore = Utils.findRequiredViewAsType(source, R.id.item_course_store, "field 'itemCourseStore'", ItemBarView.class);
    view = Utils.findRequiredView(source, R.id.item_course_time, "field 'itemCourseTime' and method 'onClick'");
    target.itemCourseTime = Utils.castView(view, R.id.item_course_time, "field 'itemCourseTime'", ItemBarView.class);
    itemCourseTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.itemCourseNum = Utils.findRequiredViewAsType(source, R.id.item_course_num, "field 'itemCourseNum'", ItemBarView.class);
    // Bound only for its click; no field receives it.
    view = Utils.findRequiredView(source, R.id.title_left_text, "method 'onClick'");
    titleLeftTextView = view;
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
    ModifyReseverActivity target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCourseName = null;
    target.ivUserHeader = null;
    target.tvName = null;
    target.tvUserType = null;
    target.ivCallPhone = null;
    target.rlUserInfo = null;
    target.tvUseCoursetype = null;
    target.itemCourseStore = null;
    target.itemCourseTime = null;
    target.btnOk = null;
    target.itemCourseNum = null;

    // Removing the listeners drops their references to the activity, so these views no longer keep
    // it reachable.
    ivCallPhoneView.setOnClickListener(null);
    ivCallPhoneView = null;
    itemCourseTimeView.setOnClickListener(null);
    itemCourseTimeView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    titleLeftTextView.setOnClickListener(null);
    titleLeftTextView = null;
  }
}
