package com.mitebex.ldd.user.wideget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mitebex.ldd.user.R;

/**
 * A person's round head photo, loaded from a URL; a placeholder shows while loading and when there
 * is none.
 */
public class LddAvatarView extends AppCompatImageView {

    public LddAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(R.drawable.view_avatar);
    }

    public void setImage(String url) {
        Glide.with(this).load(url)
                .apply(RequestOptions.circleCropTransform()
                        .placeholder(R.drawable.view_avatar).error(R.drawable.view_avatar))
                .into(this);
    }
}
