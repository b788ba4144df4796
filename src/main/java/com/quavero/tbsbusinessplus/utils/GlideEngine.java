/*
 * Implements the picture selector's ImageEngine with Glide, so its previews, folder covers, grid
 * thumbnails and GIFs all load through Glide asynchronously. The preview overloads load a Bitmap.
 * Once it arrives, they show it in the plain ImageView, or in the SubsamplingScaleImageView when
 * MediaUtils.isLongImg rates its size as a long image, and they hide the other view. Instances
 * come only from createGlideEngine, which hands out one shared object that keeps no other state.
 */
package com.quavero.tbsbusinessplus.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.quavero.tbsbusinessplus.R;

/**
 * @describe Glide加载引擎
 */

public class GlideEngine implements ImageEngine {

    /**
     * Set on the first createGlideEngine call and returned by every later one.
     */
    private static GlideEngine instance;

    @Override
    public void loadImage(@NonNull Context context, String url, ImageView imageView) {
        // Plain load with Glide's defaults: no placeholder, no crop, sized to the view.
        Glide.with(context)
                .load(url)
                .into(imageView);
    }

    @Override
    public void loadImage(@NonNull final Context context, String url, final ImageView imageView,final SubsamplingScaleImageView longImageView, final OnImageCompleteCallback callback) {
        // asBitmap makes the target receive a decoded Bitmap, whose width and height drive the
        // long-image check below.
        Glide.with(context).asBitmap()
                .load(url)
                .into(new ImageViewTarget<Bitmap>(imageView) {

                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        // super keeps ImageViewTarget's placeholder handling; callback may be
                        // null, so every use of it is guarded.
                        super.onLoadStarted(placeholder);
                        if (callback != null) {
                            callback.onShowLoading();
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // No error drawable is set on this request, so a failure only ends the
                        // loading indicator.
                        super.onLoadFailed(errorDrawable);
                        if (callback != null) {
                            callback.onHideLoading();
                        }
                    }

                    @Override
                    protected void setResource(@Nullable Bitmap resource) {
                        // Loading is hidden before the null check, so the indicator also goes away
                        // when no bitmap arrives.
                        if (callback != null) {
                            callback.onHideLoading();
                        }
                        if (resource != null) {
                            boolean eqLongImage = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                            // Both visibilities are set every time, so exactly one of the two
                            // views shows even when the views are reused for another image.
                            longImageView.setVisibility(eqLongImage ? View.VISIBLE : View.GONE);
                            imageView.setVisibility(eqLongImage ? View.GONE : View.VISIBLE);
                            if (eqLongImage) {
                                // 加载长图
                                longImageView.setQuickScaleEnabled(true);
                                longImageView.setZoomEnabled(true);
                                longImageView.setPanEnabled(true);
                                // Double-tap zoom animates over 100 ms, and the minimum scale is
                                // the one that crops the image to fill the view.
                                longImageView.setDoubleTapZoomDuration(100);
                                longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                                longImageView.setDoubleTapZoomDpi(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER);
                                longImageView.setImage(ImageSource.bitmap(resource), new ImageViewState(0, new PointF(0, 0), 0));
                            } else {
                                // 普通图片
                                imageView.setImageBitmap(resource);
                            }
                        }
                    }
                });
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, SubsamplingScaleImageView longImageView) {
        // Uses the same display logic as the overload above but has no loading callbacks, so
        // nothing is told when the load starts, fails or ends.
        Glide.with(context).asBitmap()
                .load(url)
                .into(new ImageViewTarget<Bitmap>(imageView) {
                    @Override
                    protected void setResource(@Nullable Bitmap resource) {
                        if (resource != null) {
                            boolean eqLongImage = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                            longImageView.setVisibility(eqLongImage ? View.VISIBLE : View.GONE);
                            imageView.setVisibility(eqLongImage ? View.GONE : View.VISIBLE);
                            if (eqLongImage) {
                                // 加载长图
                                longImageView.setQuickScaleEnabled(true);
                                longImageView.setZoomEnabled(true);
                                longImageView.setPanEnabled(true);
                                longImageView.setDoubleTapZoomDuration(100);
                                longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                                longImageView.setDoubleTapZoomDpi(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER);
                                longImageView.setImage(ImageSource.bitmap(resource), new ImageViewState(0, new PointF(0, 0), 0));
                            } else {
                                // 普通图片
                                imageView.setImageBitmap(resource);
                            }
                        }
                    }
                });
    }

    @Override
    public void loadFolderImage(@NonNull final Context context, String url, final ImageView imageView) {
        // Folder covers: override 180x180 scaled by sizeMultiplier 0.5 loads a 90x90 bitmap,
        // centre-cropped, with the placeholder shown until it arrives.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .override(180, 180)
                .centerCrop()
                .sizeMultiplier(0.5f)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.picture_image_placeholder))
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // Replaces the default setImageBitmap so the cropped bitmap is drawn with
                        // rounded corners; setCornerRadius takes pixels, so the radius is 8 px on
                        // any screen density.
                        RoundedBitmapDrawable roundedBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        roundedBitmapDrawable.setCornerRadius(8);
                        imageView.setImageDrawable(roundedBitmapDrawable);
                    }
                });
    }

    @Override
    public void loadAsGifImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // asGif keeps the animation; a URL that does not decode as a GIF fails the request instead
        // of showing a still image.
        Glide.with(context)
                .asGif()
                .load(url)
                .into(imageView);
    }

    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Grid cells get a 200x200 centre-cropped thumbnail with the same placeholder as folder
        // covers but square corners.
        Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .apply(new RequestOptions()
                        .placeholder(R.drawable.picture_image_placeholder))
                .into(imageView);
    }

    /**
     * Private, so instances come only from createGlideEngine.
     */
    private GlideEngine() {

    }

    /**
     * 单例方式
     */
    public static GlideEngine createGlideEngine() {
        // The outer check skips the lock once the instance exists; the inner one stops two threads
        // that both saw null from each creating an engine.
        if (instance == null) {
            synchronized (GlideEngine.class) {
                if (instance == null) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

}
