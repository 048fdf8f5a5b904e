/*
 * Connects CourseProduceActivity to its layout. The constructor finds the background image, the
 * name, type and detail text views and the details recycler view by id, checks each against its
 * expected type and writes them into the activity's fields. It also sends clicks on the title's
 * left text to the activity's onClick through a debouncing listener. unbind clears these fields
 * and the click listener, and may run only once.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitebex.ldd.user.R;

public class CourseProduceActivity_ViewBinding implements Unbinder {
  private CourseProduceActivity target;

  private View titleLeftTextView;

  @UiThread
  public CourseProduceActivity_ViewBinding(CourseProduceActivity target) {
    // With no root given, lookups start at the activity window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseProduceActivity_ViewBinding(final CourseProduceActivity target, View source) {
    this.target = target;

    View view;
    target.ivCourseBg = Utils.findRequiredViewAsType(source, R.id.iv_course_bg, "field 'ivCourseBg'", SimpleDraweeView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvCourseType = Utils.findRequiredViewAsType(source, R.id.tv_course_type, "field 'tvCourseType'", TextView.class);
    target.tvCourseDetail = Utils.findRequiredViewAsType(source, R.id.tv_course_detail, "field 'tvCourseDetail'", TextView.class);
    target.rvCourseDetail = Utils.findRequiredViewAsType(source, R.id.rv_course_detail, "field 'rvCourseDetail'", RecyclerView.class);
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
    CourseProduceActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCourseBg = null;
    target.tvCourseName = null;
    target.tvCourseType = null;
    target.tvCourseDetail = null;
    target.rvCourseDetail = null;

    // Removing the listener stops the released view from calling back into the activity.
    titleLeftTextView.setOnClickListener(null);
    titleLeftTextView = null;
  }
}
