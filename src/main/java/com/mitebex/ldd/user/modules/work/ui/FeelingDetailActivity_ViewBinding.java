/*
 * Wires a FeelingDetailActivity to its views. The constructor finds two RecyclerViews by id,
 * stores them in the activity's fields, and puts a debounced click listener on the title's left
 * text that forwards to the activity's onClick. unbind reverses this by nulling the fields and
 * removing the listener, and it may run only once per binding.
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

public class FeelingDetailActivity_ViewBinding implements Unbinder {
    private FeelingDetailActivity target;

    /**
     * Kept so unbind can remove the click listener from the same view it was set on.
     */
    private View titleLeftText;

    @UiThread
    public FeelingDetailActivity_ViewBinding(FeelingDetailActivity target) {
        // The window's decor view is the search root, so any view in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeelingDetailActivity_ViewBinding(final FeelingDetailActivity target, View source) {
        this.target = target;

        View view;
        target.rvTopList = Utils.findRequiredViewAsType(source, R.id.rv_top_list, "field 'rvTopList'", RecyclerView.class);
        target.rvMidList = Utils.findRequiredViewAsType(source, R.id.rv_mid_list, "field 'rvMidList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.title_left_text, "method 'onClick'");
        titleLeftText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FeelingDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the other fields makes any second unbind call throw.
        this.target = null;

        target.rvTopList = null;
        target.rvMidList = null;

        titleLeftText.setOnClickListener(null);
        titleLeftText = null;
    }
}
