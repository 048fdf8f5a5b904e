/*
 * Builds and starts intents for the chat screens: a camera capture into a new cache file shared
 * through a FileProvider, a browser view of a URL, and the dialer with a number filled in.
 * takePicture gets its folder from pictureDir and returns the content URI, so the caller can find
 * the photo when the result comes back under requestCode.
 */
package com.quanorel.service.sdk.ui.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;

public class EasyIntent {
    /** Where the camera puts the chat's photos (cacheDir/xsy_pictures). */
    public static File pictureDir(Context context) {
        File dir = new File(context.getCacheDir(), "xsy_pictures");
        // Creates the folder on first use; when it already exists nothing changes.
        dir.mkdirs();
        return dir;
    }

    /** Asks the camera for a photo into a new file of pictureDir; the answer comes to fragment with requestCode. */
    public static Uri takePicture(Fragment fragment, int requestCode, String title, String description) {
        Context context = fragment.requireContext();
        File file = new File(pictureDir(context), System.currentTimeMillis() + ".jpg");
        // The authority is the package name plus this suffix, and it must match a declared
        // provider whose paths cover the cache folder, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".xsyfiles", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .putExtra(Intent.EXTRA_TITLE, title)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        fragment.startActivityForResult(intent, requestCode);
        return uri;
    }

    public static void openBrownser(Context context, String url) {
        String target = url.contains("://") ? url : "http://" + url;
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(target)));
    }

    public static void makeCall(Context context, String number) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call is placed.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }
}
