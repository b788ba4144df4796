/*
 * Stand-in for the image picker's option builder (com.luck.picture.lib.PictureSelectionModel, v2).
 * Setters as the app calls them. What the stand-in does with them:
 *   - forResult(listener): asks the system for images (Intent.ACTION_GET_CONTENT, type "image/*",
 *     EXTRA_ALLOW_MULTIPLE when more than one more image may be picked) from the calling
 *     FragmentActivity through a headless fragment (GalleryRequestFragment). On RESULT_OK each
 *     picked Uri (data, or ClipData for several) is copied into
 *     <getExternalFilesDir(null) or getFilesDir()>/picture/ and returned as a LocalMedia whose
 *     path and realPath are the copy; with isEnableCrop(true) cutPath is the copy and cut is set,
 *     with isCompress(true) compressPath is the copy and compressed is set (the system picker's
 *     image is used as it is). The result is the whole selection: in multiple mode
 *     (selectionMode(2)) the items given to selectionData come first, then the new ones, up to
 *     maxSelectNum; in single mode it is the one new item. Nothing picked (or RESULT_CANCELED)
 *     -> onCancel(), unless isReturnEmpty(true) asks for an empty onResult.
 *   - openExternalPreview(position, list): shows that item full-screen in a Dialog
 *     (PicturePreviewDialog), loaded through imageEngine(...) or BitmapFactory.
 *   - Other settings (theme, animations, camera, gif, sounds ...) concern the library's own screens,
 *     which the stand-in does not have; they are kept and otherwise unused.
 */
package com.luck.picture.lib;

import android.app.Activity;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {

    /** selectionMode value for one item. */
    static final int SINGLE = 1;
    /** selectionMode value for several items. */
    static final int MULTIPLE = 2;

    private final Activity activity;

    final int chooseMode;
    int themeId;
    ImageEngine imageEngine;
    boolean weChatStyle;
    boolean useCustomCamera;
    PictureWindowAnimationStyle windowAnimationStyle;
    int recyclerAnimationMode = -1;
    boolean withVideoImage;
    boolean maxSelectEnabledMask;
    int maxSelectNum = 9;
    int minSelectNum = 0;
    int maxVideoSelectNum = 1;
    int imageSpanCount = 4;
    boolean returnEmpty;
    boolean closeAndroidQChangeWH;
    boolean closeAndroidQChangeVideoWH;
    int requestedOrientation = -1;
    boolean originalImageControl;
    int selectionMode = MULTIPLE;
    boolean previewImage = true;
    boolean previewVideo = true;
    boolean enablePreviewAudio = true;
    boolean camera = true;
    boolean zoomAnim = true;
    boolean enableCrop;
    int aspectRatioX;
    int aspectRatioY;
    boolean compress;
    int compressQuality = 80;
    int cutOutQuality = 90;
    int minimumCompressSize = 100;
    boolean synOrAsy = true;
    boolean gif;
    boolean openClickSound;
    boolean notPreviewDownload;
    final List<LocalMedia> selectionData = new ArrayList<>();

    PictureSelectionModel(Activity activity, int chooseMode) {
        this.activity = activity;
        this.chooseMode = chooseMode;
    }

    public PictureSelectionModel theme(int themeStyleId) {
        this.themeId = themeStyleId;
        return this;
    }

    public PictureSelectionModel imageEngine(ImageEngine engine) {
        this.imageEngine = engine;
        return this;
    }

    public PictureSelectionModel isWeChatStyle(boolean isWeChatStyle) {
        this.weChatStyle = isWeChatStyle;
        return this;
    }

    public PictureSelectionModel isUseCustomCamera(boolean isUseCustomCamera) {
        this.useCustomCamera = isUseCustomCamera;
        return this;
    }

    public PictureSelectionModel setPictureWindowAnimationStyle(PictureWindowAnimationStyle style) {
        this.windowAnimationStyle = style;
        return this;
    }

    public PictureSelectionModel setRecyclerAnimationMode(int animationMode) {
        this.recyclerAnimationMode = animationMode;
        return this;
    }

    public PictureSelectionModel isWithVideoImage(boolean isWithVideoImage) {
        this.withVideoImage = isWithVideoImage;
        return this;
    }

    public PictureSelectionModel isMaxSelectEnabledMask(boolean isMaxSelectEnabledMask) {
        this.maxSelectEnabledMask = isMaxSelectEnabledMask;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        this.minSelectNum = minSelectNum;
        return this;
    }

    public PictureSelectionModel maxVideoSelectNum(int maxVideoSelectNum) {
        this.maxVideoSelectNum = maxVideoSelectNum;
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        this.imageSpanCount = imageSpanCount;
        return this;
    }

    public PictureSelectionModel isReturnEmpty(boolean returnEmpty) {
        this.returnEmpty = returnEmpty;
        return this;
    }

    public PictureSelectionModel closeAndroidQChangeWH(boolean close) {
        this.closeAndroidQChangeWH = close;
        return this;
    }

    public PictureSelectionModel closeAndroidQChangeVideoWH(boolean close) {
        this.closeAndroidQChangeVideoWH = close;
        return this;
    }

    public PictureSelectionModel setRequestedOrientation(int requestedOrientation) {
        this.requestedOrientation = requestedOrientation;
        return this;
    }

    public PictureSelectionModel isOriginalImageControl(boolean originalImageControl) {
        this.originalImageControl = originalImageControl;
        return this;
    }

    /** 1 single, 2 multiple. */
    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel isPreviewImage(boolean previewImage) {
        this.previewImage = previewImage;
        return this;
    }

    public PictureSelectionModel isPreviewVideo(boolean previewVideo) {
        this.previewVideo = previewVideo;
        return this;
    }

    public PictureSelectionModel isEnablePreviewAudio(boolean enablePreviewAudio) {
        this.enablePreviewAudio = enablePreviewAudio;
        return this;
    }

    public PictureSelectionModel isCamera(boolean camera) {
        this.camera = camera;
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        this.zoomAnim = zoomAnim;
        return this;
    }

    public PictureSelectionModel isEnableCrop(boolean enableCrop) {
        this.enableCrop = enableCrop;
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        this.aspectRatioX = x;
        this.aspectRatioY = y;
        return this;
    }

    public PictureSelectionModel isCompress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public PictureSelectionModel compressQuality(int quality) {
        this.compressQuality = quality;
        return this;
    }

    public PictureSelectionModel cutOutQuality(int quality) {
        this.cutOutQuality = quality;
        return this;
    }

    /** Images smaller than this many KB are not compressed. */
    public PictureSelectionModel minimumCompressSize(int sizeKb) {
        this.minimumCompressSize = sizeKb;
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean synOrAsy) {
        this.synOrAsy = synOrAsy;
        return this;
    }

    public PictureSelectionModel isGif(boolean gif) {
        this.gif = gif;
        return this;
    }

    public PictureSelectionModel isOpenClickSound(boolean openClickSound) {
        this.openClickSound = openClickSound;
        return this;
    }

    public PictureSelectionModel isNotPreviewDownload(boolean notPreviewDownload) {
        this.notPreviewDownload = notPreviewDownload;
        return this;
    }

    /** Items already selected; in multiple mode they stay at the head of the result. */
    public PictureSelectionModel selectionData(List<LocalMedia> selection) {
        selectionData.clear();
        if (selection != null) {
            selectionData.addAll(selection);
        }
        return this;
    }

    /** Opens the system image picker; the answer goes to listener (see the top comment). */
    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        GalleryRequestFragment.start(activity, this, listener);
    }

    /** Shows list.get(position) full-screen. */
    public void openExternalPreview(int position, List<LocalMedia> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        new PicturePreviewDialog(activity, imageEngine, list, position).show();
    }

    /** How many new images the user may still add. */
    int remainingCount() {
        if (isSingle()) {
            return 1;
        }
        return Math.max(0, maxSelectNum - selectionData.size());
    }

    boolean isSingle() {
        return selectionMode != MULTIPLE || maxSelectNum <= 1;
    }
}
