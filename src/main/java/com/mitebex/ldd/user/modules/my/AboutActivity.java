/*
 * Shows a title bar and the app's version name with a "V" prefix; the title bar's left text closes
 * the screen, and the data and listener hooks are left empty.
 */
package com.mitebex.ldd.user.modules.my;

import android.view.View;
import android.widget.TextView;

import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.base.BaseActivity;
import com.mitebex.ldd.user.utils.PackageUtils;
import com.mitebex.ldd.user.view.TitleManager;

/**
 * 关于：应用名称与版本
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        // this is also handed to TitleManager, and onClick below handles title_left_text.
        new TitleManager(this, getResources().getString(R.string.tv_about), this);
        ((TextView) findViewById(R.id.tv_version)).setText("V" + PackageUtils.getVersionName());
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onClick(View v) {
        // Every other click is ignored.
        if (v.getId() == R.id.title_left_text) {
            finish();
        }
    }

    @Override
    protected void otherViewClick(View v) {
    }
}
