/*
 * Stand-in for the image picker's long-image view
 * (com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView).
 * An ImageView that shows one bitmap through a matrix: it starts at the minimum scale (fit inside,
 * or fill with SCALE_TYPE_CENTER_CROP) at the given start state, pans by dragging when pan is on,
 * and a double tap toggles the zoom when zoom is on. The whole bitmap is drawn (no tiling).
 */
package com.luck.picture.lib.widget.longimage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

public class SubsamplingScaleImageView extends ImageView {

    /** Minimum scale type: the image fills the view (cropped at the sides). */
    public static final int SCALE_TYPE_CENTER_CROP = 2;
    /** Double-tap zoom focus: zoom around the view's centre. */
    public static final int ZOOM_FOCUS_CENTER = 2;

    private static final int SCALE_TYPE_CENTER_INSIDE = 1;

    private boolean quickScaleEnabled = true;
    private boolean zoomEnabled = true;
    private boolean panEnabled = true;
    private int doubleTapZoomDuration = 500;
    private int minimumScaleType = SCALE_TYPE_CENTER_INSIDE;
    private int doubleTapZoomDpi = 160;

    private Bitmap bitmap;
    private ImageViewState pendingState;
    private float scale;
    /** Image point (image pixels) shown at the view's centre. */
    private float centerX;
    private float centerY;
    private final GestureDetector gestures;

    public SubsamplingScaleImageView(Context context) {
        this(context, null);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return bitmap != null;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (!panEnabled || bitmap == null || scale <= 0) {
                    return false;
                }
                centerX += dx / scale;
                centerY += dy / scale;
                applyMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!zoomEnabled || bitmap == null) {
                    return false;
                }
                float min = minScale();
                scale = scale > min * 1.01f ? min : Math.max(min, doubleTapScale());
                applyMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    public void setQuickScaleEnabled(boolean quickScaleEnabled) {
        this.quickScaleEnabled = quickScaleEnabled;
    }

    public void setZoomEnabled(boolean zoomEnabled) {
        this.zoomEnabled = zoomEnabled;
    }

    public void setPanEnabled(boolean panEnabled) {
        this.panEnabled = panEnabled;
    }

    /** Length of the double-tap zoom in ms (the stand-in zooms at once). */
    public void setDoubleTapZoomDuration(int durationMs) {
        this.doubleTapZoomDuration = Math.max(0, durationMs);
    }

    public void setMinimumScaleType(int scaleType) {
        this.minimumScaleType = scaleType;
        applyStateOrMatrix();
    }

    /** A double tap zooms until the image shows at about this many image pixels per inch. */
    public void setDoubleTapZoomDpi(int dpi) {
        this.doubleTapZoomDpi = Math.max(1, dpi);
    }

    public void setImage(ImageSource imageSource, ImageViewState state) {
        bitmap = imageSource.getBitmap();
        pendingState = state;
        setImageBitmap(bitmap);
        applyStateOrMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyStateOrMatrix();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    private void applyStateOrMatrix() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        if (pendingState != null) {
            scale = Math.max(minScale(), pendingState.getScale());
            centerX = pendingState.getCenter().x;
            centerY = pendingState.getCenter().y;
            pendingState = null;
        } else {
            scale = Math.max(minScale(), scale);
        }
        applyMatrix();
    }

    private float minScale() {
        float sx = getWidth() / (float) bitmap.getWidth();
        float sy = getHeight() / (float) bitmap.getHeight();
        return minimumScaleType == SCALE_TYPE_CENTER_CROP ? Math.max(sx, sy) : Math.min(sx, sy);
    }

    private float doubleTapScale() {
        float screenDpi = getResources().getDisplayMetrics().densityDpi;
        float max = minScale() * 4;
        return Math.min(max, Math.max(minScale() * 2, screenDpi / doubleTapZoomDpi));
    }

    /** Keeps the image covering the view where it can, then draws it with the current values. */
    private void applyMatrix() {
        float halfW = getWidth() / 2f / scale;
        float halfH = getHeight() / 2f / scale;
        centerX = clamp(centerX, halfW, bitmap.getWidth() - halfW);
        centerY = clamp(centerY, halfH, bitmap.getHeight() - halfH);
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postTranslate(getWidth() / 2f - centerX * scale, getHeight() / 2f - centerY * scale);
        setImageMatrix(matrix);
    }

    /** Clamps into [low, high]; when the image is smaller than the view, centres it. */
    private static float clamp(float value, float low, float high) {
        if (low > high) {
            return (low + high) / 2f;
        }
        return Math.max(low, Math.min(high, value));
    }
}
