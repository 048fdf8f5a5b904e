/*
 * Reads a text file from the app's assets through the application-wide context and returns its
 * whole contents as one string.
 */
package com.mitebex.ldd.user.utils;

import android.content.res.AssetManager;

import com.mitebex.ldd.user.application.ApplicationInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class FileUtils {
    private static final String TAG = FileUtils.class.getSimpleName();

    //读取assets里的json文件
    public static String getJson(String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = ApplicationInfo.getmContext().getAssets();
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)))) {
                String line;
                while ((line = bf.readLine()) != null) {
                    // readLine strips line terminators and none are added back, so lines are
                    // joined directly; for JSON this only removes whitespace between tokens.
                    stringBuilder.append(line);
                }
            }
        } catch (IOException e) {
            // A failed open or read is only printed, and the caller receives whatever was read so
            // far, possibly an empty string.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
