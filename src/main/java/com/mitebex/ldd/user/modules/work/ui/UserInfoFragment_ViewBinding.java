/*
 * Binds the four ItemUserCardView fields of UserInfoFragment to their views by id and clears them
 * again on unbind. The constructor looks each view up in source and throws if one is missing or of
 * another type; unbind nulls the fields and forgets the target, so a second unbind throws
 * IllegalStateException.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.view.ItemUserCardView;

public class UserInfoFragment_ViewBinding implements Unbinder {
  private UserInfoFragment target;

  @UiThread
  public UserInfoFragment_ViewBinding(UserInfoFragment target, View source) {
    this.target = target;

    // The quoted text only names the field in the error raised when the lookup fails.
    target.itemMembershipRecord = Utils.findRequiredViewAsType(source, R.id.item_membership_record, "field 'itemMembershipRecord'", ItemUserCardView.class);
    target.itemCourseRecord = Utils.findRequiredViewAsType(source, R.id.item_course_record, "field 'itemCourseRecord'", ItemUserCardView.class);
    target.itemFeelCardRecord = Utils.findRequiredViewAsType(source, R.id.item_feel_card_record, "field 'itemFeelCardRecord'", ItemUserCardView.class);
    target.itemStoredRecord = Utils.findRequiredViewAsType(source, R.id.item_stored_record, "field 'itemStoredRecord'", ItemUserCardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemMembershipRecord = null;
    target.itemCourseRecord = null;
    target.itemFeelCardRecord = null;
    target.itemStoredRecord = null;
  }
}
