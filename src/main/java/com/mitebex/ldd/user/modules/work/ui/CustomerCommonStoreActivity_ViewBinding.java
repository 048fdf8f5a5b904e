/*
 * Connects CustomerCommonStoreActivity to its layout. The constructor finds the store list's
 * recycler view by id, checking its type, and sends clicks on the title's left text to the
 * activity's onClick through a debouncing listener. unbind undoes both and throws if it is called
 * again.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitebex.ldd.user.R;

public class CustomerCommonStoreActivity_ViewBinding implements Unbinder {
  private CustomerCommonStoreActivity target;

  private View titleLeftTextView;

  @UiThread
  public CustomerCommonStoreActivity_ViewBinding(CustomerCommonStoreActivity target) {
    // With no root given, lookups start at the activity window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerCommonStoreActivity_ViewBinding(final CustomerCommonStoreActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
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
    CustomerCommonStoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    titleLeftTextView.setOnClickListener(null);
    titleLeftTextView = null;
  }
}
