/*
 * Binds the resource setting screen's views onto the activity. Clicks on the day field and on both
 * title texts are routed to the activity's onClick. Each clicked view is kept so that unbind can
 * detach its listener. unbind clears the fields and listeners, and throws if called twice.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitebex.ldd.user.R;

public class ResourceSettingActivity_ViewBinding implements Unbinder {
	private ResourceSettingActivity target;

	private View viewEtDays;
	private View viewTitleLeftText;
	private View viewTitleRightText;

	@UiThread
	public ResourceSettingActivity_ViewBinding(ResourceSettingActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ResourceSettingActivity_ViewBinding(final ResourceSettingActivity target, View source) {
		this.target = target;

		View view;
		// The day field is both a bound field and a click source, so it is found once and then
		// cast rather than looked up twice.
		view = Utils.findRequiredView(source, R.id.et_days, "field 'etDays' and method 'onClick'");
		target.etDays = Utils.castView(view, R.id.et_days, "field 'etDays'", EditText.class);
		viewEtDays = view;
		// DebouncingOnClickListener ignores further clicks until the main thread has finished with
		// the current one.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
		target.rlIdCardInput = Utils.findRequiredViewAsType(source, R.id.rl_et_day, "field 'rlIdCardInput'", RelativeLayout.class);
		target.mainLayout = Utils.findRequiredViewAsType(source, R.id.activity_main_layout, "field 'mainLayout'", LinearLayout.class);
		target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
		target.tvSetTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_set_time_title, "field 'tvSetTimeTitle'", TextView.class);
		view = Utils.findRequiredView(source, R.id.title_left_text, "method 'onClick'");
		viewTitleLeftText = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// In the activity, tapping the right title text is the save action.
		view = Utils.findRequiredView(source, R.id.title_right_text, "method 'onClick'");
		viewTitleRightText = view;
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
		ResourceSettingActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.etDays = null;
		target.tvStoreName = null;
		target.rlIdCardInput = null;
		target.mainLayout = null;
		target.tvUnit = null;
		target.tvSetTimeTitle = null;

		// Removing the listeners means the views no longer reach the activity through them after
		// unbind.
		viewEtDays.setOnClickListener(null);
		viewEtDays = null;
		viewTitleLeftText.setOnClickListener(null);
		viewTitleLeftText = null;
		viewTitleRightText.setOnClickListener(null);
		viewTitleRightText = null;
	}
}
