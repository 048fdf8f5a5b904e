/* Stand-in for TakePhoto 4.1 (org.devio.takephoto): sends the camera or gallery intent, and on its result copies the chosen
 * photos into files, compresses them when asked and tells the listener. */
package org.devio.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class TakePhotoImpl implements TakePhoto {
    static final int RC_CAPTURE = 1006;
    static final int RC_PICK = 1005;
    static final int RC_PICK_MULTIPLE = 1008;

    private final TContextWrap contextWrap;
    private final TakeResultListener listener;
    private Uri outPutUri;
    private int limit = 1;
    private CompressConfig compressConfig;
    private TakePhotoOptions takePhotoOptions;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this(TContextWrap.of(activity), listener);
    }

    public TakePhotoImpl(Fragment fragment, TakeResultListener listener) {
        this(TContextWrap.of(fragment), listener);
    }

    private TakePhotoImpl(TContextWrap contextWrap, TakeResultListener listener) {
        this.contextWrap = contextWrap;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            outPutUri = savedInstanceState.getParcelable("outPutUri");
            limit = savedInstanceState.getInt("limit", 1);
            compressConfig = (CompressConfig) savedInstanceState.getSerializable("compressConfig");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("outPutUri", outPutUri);
        outState.putInt("limit", limit);
        outState.putSerializable("compressConfig", compressConfig);
    }

    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
        takePhotoOptions = options;
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        // The showCompressDialog argument is ignored here, so no progress dialog appears while
        // photos are compressed, unlike TakePhoto, which shows one when it is true.
        compressConfig = config;
    }

    @Override
    public void onPickMultiple(int limit) {
        // TakePhoto opens its own album screen capped at limit photos here; this stub sends the
        // system picker with no cap and drops photos past limit only when the result comes back.
        this.limit = Math.max(1, limit);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE).putExtra(Intent.EXTRA_ALLOW_MULTIPLE, this.limit > 1);
        start(intent, RC_PICK_MULTIPLE);
    }

    @Override
    public void onPickFromGallery() {
        limit = 1;
        start(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                .setType("image/*"), RC_PICK);
    }

    /** A file Uri goes to the camera through the app's FileProvider when the manifest declares one. */
    @Override
    public void onPickFromCapture(Uri outPutUri) {
        this.outPutUri = outPutUri;
        Context c = contextWrap.getActivity();
        String authority = c.getPackageName() + ".fileprovider";
        Uri target = outPutUri;
        if ("file".equals(outPutUri.getScheme()) && c.getPackageManager().resolveContentProvider(authority, 0) != null) {
            target = FileProvider.getUriForFile(c, authority, new File(outPutUri.getPath()));
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, target)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(intent, RC_CAPTURE);
    }

    private void start(Intent intent, int requestCode) {
        try {
            contextWrap.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            listener.takeFail(null, e.getMessage());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_CAPTURE && requestCode != RC_PICK && requestCode != RC_PICK_MULTIPLE) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        ArrayList<TImage> images = new ArrayList<>();
        try {
            if (requestCode == RC_CAPTURE) {
                if (outPutUri == null) {
                    listener.takeFail(null, "no output file");
                    return;
                }
                images.add(TImage.of(toFile(outPutUri, "capture").getPath(), TImage.FromType.CAMERA));
            } else {
                ClipData clip = data == null ? null : data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount() && images.size() < limit; i++) {
                        images.add(TImage.of(toFile(clip.getItemAt(i).getUri(), "pick" + i).getPath(), TImage.FromType.OTHER));
                    }
                } else if (data != null && data.getData() != null) {
                    images.add(TImage.of(toFile(data.getData(), "pick").getPath(), TImage.FromType.OTHER));
                }
            }
        } catch (IOException e) {
            listener.takeFail(TResult.of(images), e.getMessage());
            return;
        }
        if (images.isEmpty()) {
            listener.takeFail(TResult.of(images), "no photo chosen");
            return;
        }
        if (compressConfig != null) {
            for (TImage image : images) {
                try {
                    File out = new File(dir(), "compress_" + new File(image.getOriginalPath()).getName());
                    compressConfig.compress(new File(image.getOriginalPath()), out);
                    image.setCompressPath(out.getPath());
                    image.setCompressed(true);
                    if (!compressConfig.isEnableReserveRaw() && image.getFromType() == TImage.FromType.CAMERA) {
                        new File(image.getOriginalPath()).delete();
                    }
                } catch (IOException e) {
                    listener.takeFail(TResult.of(images), e.getMessage());
                    return;
                }
            }
        }
        listener.takeSuccess(TResult.of(images));
    }

    private File dir() {
        File d = new File(contextWrap.getActivity().getCacheDir(), "takephoto");
        d.mkdirs();
        return d;
    }

    /** The file behind a Uri: a file Uri as it is, other content copied into the cache. */
    private File toFile(Uri uri, String name) throws IOException {
        if ("file".equals(uri.getScheme())) {
            File f = new File(uri.getPath());
            if (!f.isFile() || f.length() == 0) {
                throw new IOException("no photo at " + f);
            }
            return f;
        }
        File f = new File(dir(), System.currentTimeMillis() + "_" + name + ".jpg");
        try (InputStream in = contextWrap.getActivity().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(f)) {
            if (in == null) {
                throw new IOException("cannot read " + uri);
            }
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
        return f;
    }
}
