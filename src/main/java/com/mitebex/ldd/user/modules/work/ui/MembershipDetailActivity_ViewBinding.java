/*
 * Binds MembershipDetailActivity's two ScorollEditText fields, three RecyclerViews and a CardView
 * from its layout, and sends taps on the title's left text to onClick. Everything is bound at
 * construction. unbind reverses the binding once and throws on a second call.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.view.ScorollEditText;

public class MembershipDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which checks it to reject a second release.
   */
  private MembershipDetailActivity target;

  private View titleLeftTextView;

  @UiThread
  public MembershipDetailActivity_ViewBinding(MembershipDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MembershipDetailActivity_ViewBinding(final MembershipDetailActivity target, View source) {
    this.target = target;

    View view;
    // These fields are typed as the app's ScorollEditText, so the layout must declare that view
    // class at these ids or binding fails here.
    target.etNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'etNote'", ScorollEditText.class);
    target.etStoreName = Utils.findRequiredViewAsType(source, R.id.et_store_name, "field 'etStoreName'", ScorollEditText.class);
    target.rvTopList = Utils.findRequiredViewAsType(source, R.id.rv_top_list, "field 'rvTopList'", RecyclerView.class);
    target.rvMidList = Utils.findRequiredViewAsType(source, R.id.rv_mid_list, "field 'rvMidList'", RecyclerView.class);
    target.rvBottom = Utils.findRequiredViewAsType(source, R.id.rv_bottom, "field 'rvBottom'", RecyclerView.class);
    target.cvBottom = Utils.findRequiredViewAsType(source, R.id.cv_bottom, "field 'cvBottom'", CardView.class);
    view = Utils.findRequiredView(source, R.id.title_left_text, "method 'onClick'");
    titleLeftTextView = view;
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
    MembershipDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNote = null;
    target.etStoreName = null;
    target.rvTopList = null;
    target.rvMidList = null;
    target.rvBottom = null;
    target.cvBottom = null;

    // Removing the listener drops the anonymous listener's reference to the activity, which it
    // captured through target.
    titleLeftTextView.setOnClickListener(null);
    titleLeftTextView = null;
  }
}
