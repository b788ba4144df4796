/*
 * Stand-in for the long-image view's start state
 * (com.luck.picture.lib.widget.longimage.ImageViewState): scale, the image point shown at the
 * view's centre (image pixels), and the orientation in degrees.
 */
package com.luck.picture.lib.widget.longimage;

import android.graphics.PointF;

import java.io.Serializable;

public class ImageViewState implements Serializable {

    private final float scale;
    private final float centerX;
    private final float centerY;
    private final int orientation;

    public ImageViewState(float scale, PointF center, int orientation) {
        this.scale = scale;
        this.centerX = center != null ? center.x : 0;
        this.centerY = center != null ? center.y : 0;
        this.orientation = orientation;
    }

    public float getScale() {
        return scale;
    }

    public PointF getCenter() {
        return new PointF(centerX, centerY);
    }

    public int getOrientation() {
        return orientation;
    }
}
