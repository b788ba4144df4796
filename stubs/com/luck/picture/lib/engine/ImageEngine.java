/*
 * Stand-in for the image picker's image loading engine (com.luck.picture.lib.engine.ImageEngine).
 * The app passes its own engine (utils.GlideEngine); the preview loads through it.
 */
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

public interface ImageEngine {

    /** Plain load. */
    void loadImage(Context context, String url, ImageView imageView);

    /** Preview load: long images go to longImageView; callback may be null. */
    void loadImage(Context context, String url, ImageView imageView,
                   SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback);

    /** Preview load without loading reports. */
    void loadImage(Context context, String url, ImageView imageView,
                   SubsamplingScaleImageView longImageView);

    /** Album (folder) cover. */
    void loadFolderImage(Context context, String url, ImageView imageView);

    /** Animated GIF. */
    void loadAsGifImage(Context context, String url, ImageView imageView);

    /** Grid thumbnail. */
    void loadGridImage(Context context, String url, ImageView imageView);
}
