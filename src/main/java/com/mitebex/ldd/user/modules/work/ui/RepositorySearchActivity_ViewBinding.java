/*
 * Binds the repository search screen's list, swipe-to-load container and empty-state views onto
 * the activity's fields, and clears them again. The one-argument constructor looks the views up in
 * the window's decor view. unbind nulls its own target first, so a second call throws.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.mitebex.ldd.user.R;

public class RepositorySearchActivity_ViewBinding implements Unbinder {
	private RepositorySearchActivity target;

	@UiThread
	public RepositorySearchActivity_ViewBinding(RepositorySearchActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public RepositorySearchActivity_ViewBinding(RepositorySearchActivity target, View source) {
		this.target = target;

		// The id swipe_target resolves to the RecyclerView. Each lookup fails with the quoted
		// field name if the view is missing or has another type.
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
		target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeRefresh'", SwipeToLoadLayout.class);
		target.ivBgData = Utils.findRequiredViewAsType(source, R.id.iv_bg_data, "field 'ivBgData'", ImageView.class);
		target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
		target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		RepositorySearchActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRecyclerView = null;
		target.mSwipeRefresh = null;
		target.ivBgData = null;
		target.tvNoData = null;
		target.rlNoData = null;
	}
}
