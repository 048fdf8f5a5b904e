package com.quanorel.service.sdk.model.out;

import java.util.Locale;

/**
 * A file sent in the chat and its download state (bytes finished, stopped or not).
 */
public class JsonResource {
    public String name;
    public String url;
    public long id;
    public long size;
    /** 1 while downloading, 0 when stopped. */
    public int stop;
    public int finished;

    /** 512 → "512B", 2048 → "2.0KB", 3145728 → "3.0MB". */
    public static String getSizeString(double size) {
        if (size < 1024) return (long) size + "B";
        if (size < 1024 * 1024) return String.format(Locale.US, "%.1fKB", size / 1024);
        return String.format(Locale.US, "%.1fMB", size / 1024 / 1024);
    }
}
