/*
 * Stand-in for Matisse's CaptureStrategy: the FileProvider authority and the folder for camera
 * captures.
 */
package com.zhihu.matisse.internal.entity;

public final class CaptureStrategy {
    public final String authority;
    public final String directory;

    public CaptureStrategy(String authority, String directory) {
        this.authority = authority;
        this.directory = directory;
    }
}
