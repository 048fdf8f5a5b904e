/*
 * Chat view helpers that convert dp to pixels and pick a file icon by extension.
 */
package com.quanorel.service.sdk.ui.utils;

import android.content.Context;

import com.quanorel.service.sdk.ui.R;

import java.util.Locale;

public class ChatUtils {
    public static float dp2px(Context context, float dp) {
        // For example, 16 dp at a density of 2.0 gives 32 px.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /** The icon of a file by its extension: document, picture or other. */
    public static int getNewResourceId(String fileName) {
        String name = fileName == null ? "" : fileName.toLowerCase(Locale.US);
        // With no dot, lastIndexOf gives -1 and the whole name is used, so "readme" gets the other
        // icon. A null name becomes "" and also gets the other icon, while "Report.PDF" becomes
        // "pdf" and gets the document icon.
        String ext = name.substring(name.lastIndexOf('.') + 1);
        switch (ext) {
            case "doc": case "docx": case "pdf": case "txt": case "xls": case "xlsx": case "ppt": case "pptx":
                return R.drawable.xsy_file_doc;
            case "jpg": case "jpeg": case "png": case "gif":
                return R.drawable.xsy_file_img;
            default:
                return R.drawable.xsy_file_other;
        }
    }
}
