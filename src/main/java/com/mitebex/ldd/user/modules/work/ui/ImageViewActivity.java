/*
 * Full-screen viewer that loads one image into an ImageView with Glide. Callers build the launch
 * intent with obtain, which stores the image URL and a sex string as extras, with sex defaulting
 * to "男". onCreate switches to full screen, inflates the layout, wires the views and then loads
 * the image. Tapping the top frame closes the screen.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.utils.StatusBarTool;

public class ImageViewActivity extends Activity {
    private String img_url;
    private String sex;
    private ImageView iv_user_header;
    FrameLayout rl_top;

    public static Intent obtain(Context context, String img_url) {
        return obtain(context, img_url, "男");
    }

    public static Intent obtain(Context context, String img_url, String sex) {
        Intent intent = new Intent(context, ImageViewActivity.class);
        intent.putExtra("img_url", img_url);
        intent.putExtra("sex", sex);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarTool.INSTANCE.fullScreen(this);
        setContentView(R.layout.activity_image_view);
        // The views must be found before initData loads the image into iv_user_header.
        initView();
        initData();

    }

    private void initView() {
        rl_top = (FrameLayout) findViewById(R.id.rl_top);
        iv_user_header = (ImageView) findViewById(R.id.iv_user_header);
        rl_top.setOnClickListener(v -> {
            finish();
        });
    }

    private void initData() {
        img_url = getIntent().getStringExtra("img_url");
        sex = getIntent().getStringExtra("sex");
        // A missing URL becomes an empty string so the startsWith check below has a string to
        // test.
        if (img_url == null) img_url = "";
        if (img_url.startsWith("file://"))
            Glide.with(this).load(Uri.parse(img_url)).apply(new RequestOptions().error((sex.equals("男") ? R.drawable.iv_boy : R.drawable.iv_girl))).into(iv_user_header);
        else
            Glide.with(this).load(img_url).apply(new RequestOptions().error((sex.equals("男") ? R.drawable.iv_boy : R.drawable.iv_girl))).into(iv_user_header);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

}
