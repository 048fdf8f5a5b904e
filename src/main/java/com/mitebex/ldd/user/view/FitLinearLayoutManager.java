package com.mitebex.ldd.user.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * LinearLayoutManager for lists whose whole data set is replaced on each load (setNewData, then a
 * full notify): no predictive item animations, which need the old and new positions to line up.
 */
public class FitLinearLayoutManager extends LinearLayoutManager {
    public FitLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
