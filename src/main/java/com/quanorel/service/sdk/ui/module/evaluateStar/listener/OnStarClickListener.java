package com.quanorel.service.sdk.ui.module.evaluateStar.listener;

public interface OnStarClickListener {
    /** star: 1..5, the star tapped. */
    void onStarClick(int star);
}
