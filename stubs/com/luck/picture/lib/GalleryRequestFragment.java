/*
 * Part of the image picker stand-in (com.luck.picture.lib): a headless androidx Fragment that
 * PictureSelectionModel.forResult adds to the calling FragmentActivity. It starts the system
 * picker (ACTION_GET_CONTENT, "image/*"), receives the answer in onActivityResult, copies the
 * picked images into app storage (<external files dir or files dir>/picture/), hands the
 * selection to the OnResultCallbackListener and removes itself.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class GalleryRequestFragment extends Fragment {

    private static final String LOG_TAG = "PictureSelector";
    static final String FRAGMENT_TAG = "com.luck.picture.lib.GalleryRequestFragment";
    static final int REQUEST_CODE = 0x1d05;

    private PictureSelectionModel options;
    private OnResultCallbackListener<LocalMedia> listener;

    public GalleryRequestFragment() {
    }

    static void start(Activity activity, PictureSelectionModel options,
                      OnResultCallbackListener<LocalMedia> listener) {
        if (!(activity instanceof FragmentActivity)) {
            throw new IllegalArgumentException("PictureSelector needs a FragmentActivity, got " + activity);
        }
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        GalleryRequestFragment fragment = new GalleryRequestFragment();
        fragment.options = options;
        fragment.listener = listener;
        fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        fragment.launch();
    }

    private void launch() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (options.remainingCount() > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        try {
            startActivityForResult(intent, REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            Log.w(LOG_TAG, "no image picker on this device", e);
            finish();
            if (listener != null) {
                listener.onCancel();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        Context context = getContext();
        finish();
        if (listener == null || options == null || context == null) {
            // Recreated after the request was made: nobody is waiting for the answer any more.
            return;
        }
        List<LocalMedia> picked = new ArrayList<>();
        if (resultCode == Activity.RESULT_OK && data != null) {
            int limit = options.remainingCount();
            for (Uri uri : pickedUris(data)) {
                if (picked.size() >= limit) {
                    break;
                }
                LocalMedia media = copyToStorage(context, uri, picked.size());
                if (media != null) {
                    picked.add(media);
                }
            }
        }
        List<LocalMedia> result = new ArrayList<>();
        if (!options.isSingle()) {
            result.addAll(options.selectionData);
        }
        result.addAll(picked);
        if (picked.isEmpty() && !options.returnEmpty) {
            listener.onCancel();
        } else {
            listener.onResult(result);
        }
    }

    private void finish() {
        FragmentManager fm = getParentFragmentManager();
        fm.beginTransaction().remove(this).commitAllowingStateLoss();
    }

    private static List<Uri> pickedUris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null) {
                    uris.add(uri);
                }
            }
        }
        if (uris.isEmpty() && data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    /** Copies one picked image into <files>/picture/ and describes it as the options ask. */
    private LocalMedia copyToStorage(Context context, Uri uri, int index) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, "picture");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            Log.w(LOG_TAG, "cannot make " + dir);
            return null;
        }
        String stem = "IMG_" + System.currentTimeMillis() + "_" + index;
        String ext = extensionOf(context.getContentResolver(), uri);
        File out = new File(dir, stem + "." + ext);
        for (int n = 1; out.exists(); n++) {
            out = new File(dir, stem + "_" + n + "." + ext);
        }
        ContentResolver resolver = context.getContentResolver();
        try (InputStream in = resolver.openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                throw new IOException("no stream for " + uri);
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                os.write(buffer, 0, read);
            }
        } catch (IOException | SecurityException e) {
            Log.w(LOG_TAG, "cannot copy " + uri, e);
            out.delete();
            return null;
        }
        String path = out.getAbsolutePath();
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        media.setRealPath(path);
        if (options.enableCrop) {
            media.setCutPath(path);
            media.setCut(true);
        }
        if (options.compress) {
            media.setCompressPath(path);
            media.setCompressed(true);
        }
        return media;
    }

    private static String extensionOf(ContentResolver resolver, Uri uri) {
        String type = resolver.getType(uri);
        String ext = type != null ? MimeTypeMap.getSingleton().getExtensionFromMimeType(type) : null;
        if (ext == null) {
            String last = uri.getLastPathSegment();
            int dot = last != null ? last.lastIndexOf('.') : -1;
            if (dot >= 0 && dot < last.length() - 1) {
                ext = last.substring(dot + 1).toLowerCase();
            }
        }
        return ext != null && ext.matches("[a-z0-9]{1,5}") ? ext : "jpg";
    }
}
