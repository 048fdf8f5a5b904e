package com.quanorel.service.sdk.ui.module.picture;

import com.quanorel.service.sdk.model.out.PictureContent;

import java.util.ArrayList;

/**
 * The pictures handed to the preview screen (a sticky event).
 */
public class PictureContentsEvent {
    public ArrayList<PictureContent> pictureContents;
}
