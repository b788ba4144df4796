/*
 * Stand-in for the image picker's media helper (com.luck.picture.lib.tools.MediaUtils).
 */
package com.luck.picture.lib.tools;

public final class MediaUtils {

    private MediaUtils() {
    }

    /**
     * A "long" image is one more than three times as tall as it is wide; such images are shown
     * in a pannable view instead of being shrunk to fit.
     */
    public static boolean isLongImg(int width, int height) {
        if (width <= 0 || height <= 0) {
            return false;
        }
        return height > width * 3;
    }
}
