/* Stand-in for TakePhoto 4.1 (org.devio.takephoto): limits for compressed photos: pixels and bytes. */
package org.devio.takephoto.model;

import java.io.Serializable;

public class LubanOptions implements Serializable {
    private final int maxWidth;
    private final int maxHeight;
    private final int maxSize;

    private LubanOptions(int maxWidth, int maxHeight, int maxSize) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.maxSize = maxSize;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    /** Bytes. */
    public int getMaxSize() {
        return maxSize;
    }

    public static class Builder {
        private int maxWidth;
        private int maxHeight;
        private int maxSize;

        public Builder setMaxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder setMaxHeight(int maxHeight) {
            this.maxHeight = maxHeight;
            return this;
        }

        public Builder setMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public LubanOptions create() {
            return new LubanOptions(maxWidth, maxHeight, maxSize);
        }
    }
}
