/*
 * Stand-in for the image picker's media types (com.luck.picture.lib.config.PictureMimeType).
 * The app picks images only.
 */
package com.luck.picture.lib.config;

public final class PictureMimeType {

    /** Chooser mode: images. */
    public static final int TYPE_IMAGE = 1;

    private PictureMimeType() {
    }

    public static int ofImage() {
        return TYPE_IMAGE;
    }
}
