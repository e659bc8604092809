package com.telvolin.common;

/**
 * One thumbnail that ThumbnailLoader still has to show: the image path and the size to make it.
 */
class ThumbnailTask {
    final String path;
    final int width;
    final int height;
    final boolean isLocalFile;

    ThumbnailTask(String path, int width, int height, boolean isLocalFile) {
        this.path = path;
        this.width = width;
        this.height = height;
        this.isLocalFile = isLocalFile;
    }
}
