package com.quanorel.service.sdk.ui.module.inPutMenuNew;

import com.quanorel.service.sdk.model.out.PictureContent;

import java.util.ArrayList;

/**
 * Told of the pictures taken or picked in the chat's function panel.
 */
public interface OnGetPhotoUriListener {
    void onGetUri(ArrayList<PictureContent> pictures);
}
