package com.quanorel.service.sdk.ui.module.messageList.file;

/**
 * Bytes downloaded so far of the file at url.
 */
public class DownProgressEvent {
    private final int progress;
    private final String url;

    public DownProgressEvent(int progress, String url) {
        this.progress = progress;
        this.url = url;
    }

    public int getProgress() {
        return progress;
    }

    public String getUrl() {
        return url;
    }
}
