/*
 * Part of the image picker stand-in (com.luck.picture.lib): the full-screen preview that
 * PictureSelectionModel.openExternalPreview shows. A Dialog built in code: an ImageView (and a
 * SubsamplingScaleImageView for long images), a progress spinner and a "n/total" counter. The
 * image loads through the app's ImageEngine, or BitmapFactory when none is set. A tap closes the
 * preview; a sideways fling shows the next / previous item.
 */
package com.luck.picture.lib;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import java.util.ArrayList;
import java.util.List;

public class PicturePreviewDialog extends Dialog {

    private final ImageEngine engine;
    private final List<LocalMedia> items;
    private int position;

    private final ImageView imageView;
    private final SubsamplingScaleImageView longImageView;
    private final ProgressBar progress;
    private final TextView counter;

    PicturePreviewDialog(Context context, ImageEngine engine, List<LocalMedia> items, int position) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.engine = engine;
        this.items = new ArrayList<>(items);
        this.position = Math.max(0, Math.min(position, items.size() - 1));

        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(imageView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        longImageView = new SubsamplingScaleImageView(context);
        longImageView.setVisibility(View.GONE);
        root.addView(longImageView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        progress = new ProgressBar(context);
        progress.setVisibility(View.GONE);
        root.addView(progress, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        counter = new TextView(context);
        counter.setTextColor(Color.WHITE);
        counter.setTextSize(16);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        counter.setPadding(pad, pad, pad, pad);
        root.addView(counter, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        setContentView(root);

        final GestureDetector gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                dismiss();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (Math.abs(vx) <= Math.abs(vy)) {
                    return false;
                }
                showItem(vx < 0 ? PicturePreviewDialog.this.position + 1 : PicturePreviewDialog.this.position - 1);
                return true;
            }
        });
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestures.onTouchEvent(event);
            }
        });
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        imageView.setOnClickListener(close);
        longImageView.setOnClickListener(close);
        setCanceledOnTouchOutside(true);
        showItem(this.position);
    }

    /** The index of the item on screen. */
    public int getPosition() {
        return position;
    }

    /** Shows items[index] if there is such an item. */
    public void showItem(int index) {
        if (index < 0 || index >= items.size()) {
            return;
        }
        position = index;
        counter.setText((index + 1) + "/" + items.size());
        imageView.setImageDrawable(null);
        imageView.setVisibility(View.VISIBLE);
        longImageView.setVisibility(View.GONE);
        String path = displayPath(items.get(index));
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (engine != null) {
            engine.loadImage(getContext(), path, imageView, longImageView, new OnImageCompleteCallback() {
                @Override
                public void onShowLoading() {
                    progress.setVisibility(View.VISIBLE);
                }

                @Override
                public void onHideLoading() {
                    progress.setVisibility(View.GONE);
                }
            });
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return;
        }
        if (MediaUtils.isLongImg(bitmap.getWidth(), bitmap.getHeight())) {
            imageView.setVisibility(View.GONE);
            longImageView.setVisibility(View.VISIBLE);
            longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
            longImageView.setImage(ImageSource.bitmap(bitmap), new ImageViewState(0, new PointF(0, 0), 0));
        } else {
            imageView.setImageBitmap(bitmap);
        }
    }

    /** The cropped, else the compressed, else the original file (or URL). */
    static String displayPath(LocalMedia media) {
        if (media.isCut() && !TextUtils.isEmpty(media.getCutPath())) {
            return media.getCutPath();
        }
        if (media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())) {
            return media.getCompressPath();
        }
        return !TextUtils.isEmpty(media.getPath()) ? media.getPath() : media.getRealPath();
    }
}
