/*
 * Connects InvitationDetailActivity's annotated fields to the views found under a root view, and
 * routes clicks on the call icon and the title's left text to the activity's onClick. Each lookup
 * fails with an exception naming the field if the view is missing or has the wrong type. unbind
 * reverses all of this: it clears the fields and the two click listeners, and it may run only
 * once.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitebex.ldd.user.R;

public class InvitationDetailActivity_ViewBinding implements Unbinder {
  private InvitationDetailActivity target;

  /**
   * Kept so unbind can remove the listener from the call icon.
   */
  private View viewCallPhone;

  /**
   * Kept so unbind can remove the listener from the title's left text.
   */
  private View viewTitleLeftText;

  @UiThread
  public InvitationDetailActivity_ViewBinding(InvitationDetailActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationDetailActivity_ViewBinding(final InvitationDetailActivity target, View source) {
    this.target = target;

    View view;
    // The string argument is used only in the error message thrown when the view is missing or of
    // another type.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_select_date, "field 'tvDate'", TextView.class);
    // The view is found and cast in two steps because the same view also gets a click listener
    // below.
    view = Utils.findRequiredView(source, R.id.iv_call_phone, "field 'ivTell' and method 'onClick'");
    target.ivTell = Utils.castView(view, R.id.iv_call_phone, "field 'ivTell'", ImageView.class);
    viewCallPhone = view;
    // The debouncing listener drops rapid repeat clicks before passing the view on to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivStop = Utils.findRequiredViewAsType(source, R.id.iv_stop, "field 'ivStop'", ImageView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvClubName = Utils.findRequiredViewAsType(source, R.id.tv_club_name, "field 'tvClubName'", TextView.class);
    target.tvInviteStatus = Utils.findRequiredViewAsType(source, R.id.tv_invite_status, "field 'tvInviteStatus'", TextView.class);
    target.tvVisitTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_visit_time_title, "field 'tvVisitTimeTitle'", TextView.class);
    target.tvVisitTime = Utils.findRequiredViewAsType(source, R.id.tv_visit_time, "field 'tvVisitTime'", TextView.class);
    target.rlVisitTimeLayout = Utils.findRequiredViewAsType(source, R.id.rl_visit_time_layout, "field 'rlVisitTimeLayout'", RelativeLayout.class);
    target.tvNews = Utils.findRequiredViewAsType(source, R.id.tv_news, "field 'tvNews'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvCreateName = Utils.findRequiredViewAsType(source, R.id.tv_create_name, "field 'tvCreateName'", TextView.class);
    target.ivDashLine = Utils.findRequiredViewAsType(source, R.id.iv_dash_line, "field 'ivDashLine'", ImageView.class);
    target.tvAuthenticator = Utils.findRequiredViewAsType(source, R.id.tv_authenticator, "field 'tvAuthenticator'", TextView.class);
    target.llTopLayout = Utils.findRequiredViewAsType(source, R.id.ll_top_layout, "field 'llTopLayout'", LinearLayout.class);
    target.tv_beizhu = Utils.findRequiredViewAsType(source, R.id.tv_beizhu, "field 'tv_beizhu'", TextView.class);
    target.oval = Utils.findRequiredViewAsType(source, R.id.oval, "field 'oval'", ImageView.class);
    target.bc_middle = Utils.findRequiredViewAsType(source, R.id.bc_middle, "field 'bc_middle'", RelativeLayout.class);
    // The back text is bound only for its click; no field keeps it.
    view = Utils.findRequiredView(source, R.id.title_left_text, "method 'onClick'");
    viewTitleLeftText = view;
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
    // target is cleared before the fields are, so a second unbind throws instead of running again.
    InvitationDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvDate = null;
    target.ivTell = null;
    target.ivStop = null;
    target.rlBack = null;
    target.tvClubName = null;
    target.tvInviteStatus = null;
    target.tvVisitTimeTitle = null;
    target.tvVisitTime = null;
    target.rlVisitTimeLayout = null;
    target.tvNews = null;
    target.tvCreateTime = null;
    target.tvCreateName = null;
    target.ivDashLine = null;
    target.tvAuthenticator = null;
    target.llTopLayout = null;
    target.tv_beizhu = null;
    target.oval = null;
    target.bc_middle = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // listeners.
    viewCallPhone.setOnClickListener(null);
    viewCallPhone = null;
    viewTitleLeftText.setOnClickListener(null);
    viewTitleLeftText = null;
  }
}
