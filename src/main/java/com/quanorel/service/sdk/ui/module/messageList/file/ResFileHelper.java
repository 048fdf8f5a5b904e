package com.quanorel.service.sdk.ui.module.messageList.file;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.quanorel.service.sdk.IngageIM;
import com.quanorel.service.sdk.model.out.JsonResource;

import java.io.File;
import java.util.Locale;

/**
 * Where the chat's files are kept (filesDir/xsy_files/<id>_<name>) and how they are opened.
 */
public class ResFileHelper {
    public static File file(Context context, JsonResource r) {
        File dir = new File(context.getFilesDir(), "xsy_files");
        dir.mkdirs();
        return new File(dir, r.id + "_" + r.name);
    }

    /** Bytes of the file kept so far (0 when none). */
    public static long getFileSize(JsonResource r) {
        return file(IngageIM.getInstance().context(), r).length();
    }

    public static boolean isFileSaved(Context context, JsonResource r) {
        File f = file(context, r);
        return f.exists() && f.length() >= r.size;
    }

    /** Opens the kept file with the app the system picks for its type. */
    public static void openFile(Context context, JsonResource r) {
        File f = file(context, r);
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".xsyfiles", f);
        String ext = MimeTypeMap.getFileExtensionFromUrl(f.getName()).toLowerCase(Locale.US);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, type != null ? type : "*/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
