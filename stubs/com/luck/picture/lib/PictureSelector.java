/*
 * Stand-in for the image picker's entry point (com.luck.picture.lib.PictureSelector, v2 API).
 * create(activity) starts a request; openGallery(...) / themeStyle(...) give the option builder
 * (PictureSelectionModel) that picks images through the system picker or previews them.
 */
package com.luck.picture.lib;

import android.app.Activity;

public final class PictureSelector {

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** Options for picking media of the given type (PictureMimeType.ofImage()). */
    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(activity, chooseMode);
    }

    /** Options for a preview (openExternalPreview) with the given style. */
    public PictureSelectionModel themeStyle(int themeStyleId) {
        return new PictureSelectionModel(activity, 0).theme(themeStyleId);
    }
}
