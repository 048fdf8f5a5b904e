/*
 * Eagerly created singleton holding a private path helper, which returns null when given a null or
 * empty path.
 */
package com.mitebex.ldd.user.netservice.image;

import android.text.TextUtils;

import java.io.File;

public class UploadImageKit {

    /**
     * Created when the class loads, so getInstance needs no locking.
     */
    private static final UploadImageKit ourInstance = new UploadImageKit();

    public static UploadImageKit getInstance() {
        return ourInstance;
    }

    private File compressorImage(String path) {
        // TextUtils.isEmpty treats null and "" alike.
        if(TextUtils.isEmpty(path)) return null;

        File source = new File(path);
        if(source.exists() && source.isDirectory()) {

        }

        return null;
    }
}
