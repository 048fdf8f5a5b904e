/*
 * Maps the external storage state to three levels: mounted is read-write, mounted read-only is
 * read-only, and every other state, such as removed or shared, counts as none.
 */
package com.quanorel.service.sdk.utils;

import android.os.Environment;

public class FileUtils {
    public static final int EXTERNAL_STORAGE_NONE = 0;
    public static final int EXTERNAL_STORAGE_READ_ONLY = 1;
    public static final int EXTERNAL_STORAGE_READ_WRITE = 2;

    public static int isExternalStorageAvailabble() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) return EXTERNAL_STORAGE_READ_WRITE;
        if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) return EXTERNAL_STORAGE_READ_ONLY;
        return EXTERNAL_STORAGE_NONE;
    }
}
