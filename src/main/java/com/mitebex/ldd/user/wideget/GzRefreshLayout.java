/*
 * Adds nothing to XRecyclerView: each constructor only passes its arguments on, so layouts can
 * declare the list under this name.
 */
package com.mitebex.ldd.user.wideget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitebex.ldd.user.wideget.x_rv.XRecyclerView;

/**
 * The refreshing list the member-query and service-ticket screens declare in their layouts.
 */
public class GzRefreshLayout extends XRecyclerView {
    public GzRefreshLayout(@NonNull Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this form with the tag's attributes.
     */
    public GzRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GzRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
