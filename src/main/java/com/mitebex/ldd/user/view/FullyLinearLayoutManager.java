package com.mitebex.ldd.user.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * LinearLayoutManager for a list nested in a scrolling parent: it measures to the height of all its
 * rows (auto-measure) rather than to the parent's height, so the parent scrolls the whole list.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {
    public FullyLinearLayoutManager(Context context) {
        super(context);
        setAutoMeasureEnabled(true);
    }
}
