/*
 * Stand-in for Matisse's CaptureStrategy under the app's obfuscated name: the FileProvider
 * authority and the folder for camera captures.
 */
package com.zhihu.matisse.internal.entity;

public final class a_2 {
    public final String authority;
    public final String directory;

    public a_2(String authority, String directory) {
        this.authority = authority;
        this.directory = directory;
    }
}
