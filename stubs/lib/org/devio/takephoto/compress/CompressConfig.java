/* Stand-in for TakePhoto 4.1 (org.devio.takephoto): how photos are compressed: scaled down to fit the width and height limits,
 * then saved as JPEG at falling quality until the file fits the byte limit. */
package org.devio.takephoto.compress;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.devio.takephoto.model.LubanOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class CompressConfig implements Serializable {
    private final LubanOptions lubanOptions;
    private boolean enableReserveRaw = true;

    private CompressConfig(LubanOptions lubanOptions) {
        this.lubanOptions = lubanOptions;
    }

    public static CompressConfig ofLuban(LubanOptions options) {
        return new CompressConfig(options);
    }

    /** Keeps the camera's original file beside the compressed one. */
    public CompressConfig enableReserveRaw(boolean enableReserveRaw) {
        this.enableReserveRaw = enableReserveRaw;
        return this;
    }

    public boolean isEnableReserveRaw() {
        return enableReserveRaw;
    }

    public LubanOptions getLubanOptions() {
        return lubanOptions;
    }

    /** Writes the compressed photo to out; a file that is no image is copied as it is. */
    public void compress(File in, File out) throws IOException {
        byte[] raw = Files.readAllBytes(in.toPath());
        Bitmap bitmap = BitmapFactory.decodeByteArray(raw, 0, raw.length);
        if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            Files.copy(in.toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return;
        }
        int maxW = lubanOptions.getMaxWidth() > 0 ? lubanOptions.getMaxWidth() : bitmap.getWidth();
        int maxH = lubanOptions.getMaxHeight() > 0 ? lubanOptions.getMaxHeight() : bitmap.getHeight();
        float scale = Math.min(1f, Math.min(maxW / (float) bitmap.getWidth(), maxH / (float) bitmap.getHeight()));
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (int quality = 90; ; quality -= 10) {
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            if (lubanOptions.getMaxSize() <= 0 || bytes.size() <= lubanOptions.getMaxSize() || quality <= 10) {
                break;
            }
        }
        try (OutputStream o = new FileOutputStream(out)) {
            bytes.writeTo(o);
        }
    }
}
