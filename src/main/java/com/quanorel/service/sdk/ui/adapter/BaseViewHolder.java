package com.quanorel.service.sdk.ui.adapter;

import android.view.View;

/**
 * The row holder of the SDK's adapters, on the BRVAH stand-in.
 */
public class BaseViewHolder extends com.chad.library.adapter.base.BaseViewHolder {
    public BaseViewHolder(View view) {
        super(view);
    }
}
