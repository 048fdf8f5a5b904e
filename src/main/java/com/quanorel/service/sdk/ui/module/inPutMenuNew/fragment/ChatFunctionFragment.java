/*
 * Shows a four-column grid with two entries, take a photo and photo album, handled by
 * ChatFunctionAdapter with this fragment as its host. onActivityResult turns a camera shot
 * (request 64) or an album pick (ImagesActivity.REQUEST) into PictureContent items and passes them
 * to onGetPhotoUriListener in one call. onRequestPermissionsResult continues an album (1) or
 * camera (2) action.
 */
package com.quanorel.service.sdk.ui.module.inPutMenuNew.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanorel.service.sdk.model.out.JsonChatFunctionItem;
import com.quanorel.service.sdk.model.out.PictureContent;
import com.quanorel.service.sdk.ui.R;
import com.quanorel.service.sdk.ui.adapter.ChatFunctionAdapter;
import com.quanorel.service.sdk.ui.module.inPutMenuNew.OnGetPhotoUriListener;
import com.quanorel.service.sdk.ui.module.picture.ImagesActivity;
import com.quanorel.service.sdk.ui.utils.EasyIntent;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The function page of the chat footer: take a photo (request 64) or pick pictures (ImagesActivity);
 * the pictures go to onGetPhotoUriListener. Permission requests 1 (album) and 2 (camera) resume the action once granted.
 */
public class ChatFunctionFragment extends Fragment {
    /**
     * The host sets this before results arrive; while it is null, results are dropped.
     */
    public OnGetPhotoUriListener onGetPhotoUriListener;
    private ChatFunctionAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView grid = new RecyclerView(requireContext());
        grid.setLayoutManager(new GridLayoutManager(getContext(), 4));
        adapter = new ChatFunctionAdapter(getContext(), new ArrayList<>(Arrays.asList(
                new JsonChatFunctionItem(getString(R.string.xsycscsdk_take_photo), R.drawable.xsy_function_camera, "take_a_photo"),
                new JsonChatFunctionItem(getString(R.string.xsycscsdk_photo_album), R.drawable.xsy_function_album, "photo_album"))), this);
        grid.setAdapter(adapter);
        return grid;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, and any result that arrives with no listener, are dropped before any
        // work.
        if (resultCode != Activity.RESULT_OK || onGetPhotoUriListener == null) return;
        ArrayList<PictureContent> pictures = new ArrayList<>();
        if (requestCode == 64 && adapter.imageUri != null) {
            // The shot is looked up in the picture directory by the last path segment of the Uri
            // the adapter made for it. A missing or empty file ends the handling here with no
            // callback.
            File file = new File(EasyIntent.pictureDir(requireContext()), adapter.imageUri.getLastPathSegment());
            if (!file.exists() || file.length() == 0) return;
            PictureContent picture = new PictureContent();
            picture.id = System.currentTimeMillis();
            picture.path = file.getPath();
            pictures.add(picture);
        } else if (requestCode == ImagesActivity.REQUEST && data != null) {
            ArrayList<PictureContent> selected = data.getParcelableArrayListExtra("selected");
            if (selected != null) pictures.addAll(selected);
        }
        // The listener is called once per result and never with an empty list.
        if (!pictures.isEmpty()) onGetPhotoUriListener.onGetUri(pictures);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result array means the request was interrupted. One denied permission is enough
        // to do nothing.
        if (grantResults.length == 0) return;
        for (int r : grantResults) if (r != PackageManager.PERMISSION_GRANTED) return;
        // Request 1 opens the album in multi-select mode with nothing preselected; request 2 has
        // the adapter take the photo.
        if (requestCode == 1) ImagesActivity.goToChoosePictures(this, getContext(), new ArrayList<>(), false, true);
        else if (requestCode == 2) adapter.takePhoto();
    }
}
