package com.quanorel.service.sdk.ui.module.messageList.file;

public interface OnProgressListener {
    /** Called on the main thread: curSize of maxSize bytes are downloaded. */
    void updateProgress(int maxSize, int curSize);
}
