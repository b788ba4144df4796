/*
 * Lets the user pick, preview or remove a single front-desk photo, uploads it, and hands the
 * server URL back to the calling screen. An existing image path arrives in the "Reception" extra
 * and is shown in a three-column grid through Adapter_Glide. Picking a new image through
 * PictureSelector replaces both the adapter list and mImageUriArrayList. On confirm, a path
 * containing "http" closes the screen at once, an empty list returns an empty URL, and a local
 * path starts a background thread that posts the file as multipart form data. After each upload
 * attempt that thread posts message 0 to handlerUpload, which parses resultStr and returns the
 * first URL with result code 7777 once every path has one.
 */
package com.quavero.tbsbusinessplus.module.store.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnItemClickListener;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.tools.ScreenUtils;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.quavero.tbsbusinessplus.config.ServerUrl;
import com.quavero.tbsbusinessplus.R;
import com.quavero.tbsbusinessplus.common.adapter.Adapter_Glide;
import com.quavero.tbsbusinessplus.common.bean.ImageUpload;
import com.quavero.tbsbusinessplus.utils.GlideEngine;
import com.quavero.tbsbusinessplus.utils.PswdUtil;
import com.quavero.tbsbusinessplus.utils.WriteUtil;
import com.wolf.frame.base.PermissionActivity;
import com.wolf.frame.base.inter.OnCallBackListener;
import com.wolf.frame.utils.ToastUtil;

import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 网点--前台图片
 ***/
public class Act_Store_Reception extends PermissionActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar)
    TextView tvToolbar;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_tipmsg)
    TextView tvTipmsg;

    /**
     * Adapter for the photo grid; setSelectMax(1) caps it at one image.
     */
    Adapter_Glide adapterGlide;
    /**
     * initListener and MyResultCallback reach the adapter through this reference, and the callback
     * skips its update once the reference is cleared.
     */
    private WeakReference<Adapter_Glide> mAdapterWeakReference;
    /**
     * Body of the last upload response, written by the upload thread and read by handlerUpload;
     * only an HTTP 200 response overwrites it.
     */
    private String resultStr = "";

    /**
     * Paths to upload, holding at most one entry here: the URL from the intent, or the compressed
     * or real path of the picked image.
     */
    private ArrayList<String> mImageUriArrayList = new ArrayList<>();
    /**
     * LocalMedia copies fed to the adapter, so the grid and the picker's preselection show the
     * same image as mImageUriArrayList.
     */
    private ArrayList<LocalMedia> localMediaList = new ArrayList<>();

    /**
     * One server URL per successful upload; its size is compared with mImageUriArrayList to tell
     * when every path has been uploaded.
     */
    private ArrayList<String> mUpLoadImageUrlList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_store_image);
        ButterKnife.bind(this);

        initToolBar();
        initListener();

    }

    //=========数据处理===========
    private void initListener() {
        mImageUriArrayList.clear();

        // getExtras() must be non-null, so the caller has to start this screen with at least one
        // extra; a missing "Reception" value just leaves the list empty.
        if (getIntent().getExtras().getString("Reception") != null) {
            mImageUriArrayList.add(getIntent().getExtras().getString("Reception"));
        }

        GridLayoutManager manager = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(manager);
        recyclerview.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(this, 6), false));

        // The delete callback clears the whole path list rather than one index, which covers the
        // single image this screen keeps.
        adapterGlide = new Adapter_Glide(context, onAddPicClickListener, new OnCallBackListener() {
            @Override
            public void OnCallBack(View view, Integer position) {
                //删除图片
                mImageUriArrayList.clear();
            }
        });

        adapterGlide.setSelectMax(1);
        recyclerview.setAdapter(adapterGlide);
        mAdapterWeakReference = new WeakReference<>(adapterGlide);

        localMediaList.clear();
        // Wraps each known path in an uncropped, uncompressed LocalMedia so the adapter can show
        // it as if it had been picked.
        for (int i = 0; i < mImageUriArrayList.size(); i++) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(mImageUriArrayList.get(i));
            localMedia.setCut(false);
            localMedia.setCompressed(false);
            localMediaList.add(localMedia);
        }
        mAdapterWeakReference.get().setList(localMediaList);
        mAdapterWeakReference.get().notifyDataSetChanged();

        // 预览图片
        adapterGlide.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The preview opens only when the adapter holds an image, and position indexes
                // that same list.
                List<LocalMedia> list = adapterGlide.getData();
                if (list.size() > 0) {
                    PictureSelector.create(context)
                            .themeStyle(R.style.picture_default_style)
                            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                            .isNotPreviewDownload(true)//预览图片长按是否可以下载
                            .imageEngine(GlideEngine.createGlideEngine())
                            .openExternalPreview(position, list);
                }
            }
        });
    }

    /**
     * Opens the gallery and camera picker for exactly one uncropped image, compressed at quality
     * 90. The current adapter data is passed as the preselection, and the chosen result goes to
     * MyResultCallback.
     */
    private Adapter_Glide.onAddPicClickListener onAddPicClickListener = new Adapter_Glide.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelector.create(Act_Store_Reception.this.context)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .theme(R.style.picture_style)
                    .isWeChatStyle(false)
                    .isUseCustomCamera(false)
                    .setPictureWindowAnimationStyle(new PictureWindowAnimationStyle())
                    .setRecyclerAnimationMode(-1)
                    .isWithVideoImage(false)
                    .isMaxSelectEnabledMask(true)
                    .maxSelectNum(1)
                    .minSelectNum(1)// 最少选择数量
                    .maxVideoSelectNum(1)
                    .imageSpanCount(3)// 每行显示个数
                    .isReturnEmpty(false)
                    .closeAndroidQChangeWH(true)
                    .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .isOriginalImageControl(false)
                    .selectionMode(1)//单选
                    .isPreviewImage(true)
                    .isPreviewVideo(false)
                    .isEnablePreviewAudio(false) // 是否可播放音频
                    .isCamera(true)
                    .isZoomAnim(true)
                    .isEnableCrop(false)//是否裁剪
                    .withAspectRatio(1, 1)
                    .isCompress(true)   // 是否压缩
                    .compressQuality(90)
                    .minimumCompressSize(1024) //小于 1024 kb 不压缩
                    .synOrAsy(true)
                    .isGif(false) //是否显示gif
                    .isOpenClickSound(false) //是否开启点击声音
                    .selectionData(adapterGlide.getData())
                    .forResult(new MyResultCallback(adapterGlide));
        }
    };

    //=========顶部的处理===========
    private void initToolBar() {
        tvToolbar.setText("前台图片");
        toolbar.setTitle("");
        tvRight.setText("确定");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        tvTipmsg.setText("前台照片将用于公司介绍中展示。");
    }

    //开启功能键
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's up arrow acts; returning true for every item consumes all menu
        // selections.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    @OnClick(R.id.tv_right)
    public void onViewClicked() {
        dialogProgressBar.show();
        // A path containing "http" is treated as the image that was already uploaded, so the
        // screen closes without setting a result. A local path is uploaded off the main thread,
        // and an empty list returns an empty URL through initBundle.
        if (!mImageUriArrayList.isEmpty()) {
            if (mImageUriArrayList.get(0).contains("http")) {
                finish();
            } else {
                dialogProgressBar.show();
                Thread uploadImageThread = new Thread(uploadImageRunnable);     //开启一个上传图片的线程
                uploadImageThread.start();
            }
        } else {
            initBundle("");
        }
    }


    /**
     * Runs on the worker thread started by onViewClicked. For each path it builds a multipart
     * POST, stores the body in resultStr on HTTP 200, and then posts message 0 so the main thread
     * can handle the outcome.
     */
    Runnable uploadImageRunnable = new Runnable() {
        @Override
        public void run() {
            Looper.prepare();
            if (!mImageUriArrayList.isEmpty()) {
                for (int i = 0; i < mImageUriArrayList.size(); i++) {
                    try {
                        URL url = new URL(ServerUrl.of("https://www.upload-host.example/cloud/upload/app_upload"));
                        Map<String, String> params = new HashMap<>();
                        Map<String, File> files = new HashMap<>();
                        Map<String, String> tokenMap = new HashMap<>();
                        File file = new File(mImageUriArrayList.get(i));

                        // The app_type field, the token and the file go out as separate parts,
                        // written in that order: plain fields first, then the file under
                        // "filedata", then the closing part.
                        tokenMap.put("token", PswdUtil.getTBSToken());
                        files.put("filedata", file);
                        params.put("app_type", "1");

                        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                        conn.setConnectTimeout(5 * 1000);
                        conn.setDoOutput(true);//允许输出流
                        conn.setRequestMethod("POST");//请求方式
                        conn.setUseCaches(false);//不允许使用缓存
                        conn.setRequestProperty("Charset", "UTF-8");//设置编码
                        conn.setRequestProperty("ser-Agent", "Fiddler");
                        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=--my_boundary--");
                        OutputStream os = conn.getOutputStream();
                        DataOutputStream ds = new DataOutputStream(os);
                        WriteUtil.writeStringParams(params, ds);
                        WriteUtil.writeStringParams(tokenMap, ds);
                        WriteUtil.writeFileParams(files, ds);
                        WriteUtil.paramsEnd(ds);
                        // 对文件流操作完,要记得及时关闭
                        os.close();

                        // Only status 200 stores a body. Any other status, or an exception, shows
                        // a toast and dismisses the dialog before falling through to the message
                        // below.
                        if (conn.getResponseCode() == 200) {
                            InputStream is = conn.getInputStream();
                            resultStr = WriteUtil.readString(is);
                        } else {
                            ToastUtil.toasts(context, "网络请求失败");
                            dialogProgressBar.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.toasts(context, "网络请求失败");
                        dialogProgressBar.dismiss();
                    }

                    // One message is sent per path whether or not its upload succeeded, so the
                    // handler receives as many messages as there are paths.
                    handlerUpload.sendEmptyMessage(0);
                }
            } else {
                handlerUpload.sendEmptyMessage(0);
            }
        }
    };

    /**
     * The handler is built while the activity is constructed on the main thread, so
     * Looper.myLooper() is the main looper and handleMessage runs on the UI thread.
     */
    private Handler handlerUpload = new Handler(Looper.myLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                // An empty resultStr means no response body has been stored, and the message is
                // ignored.
                if (!TextUtils.isEmpty(resultStr)) {
                    ImageUpload imageUpload = JSON.parseObject(resultStr, ImageUpload.class);
                    // A refusal (e.g. of the token) comes with no data: its message is shown.
                    if (imageUpload.getData() == null) {
                        ToastUtil.toasts(context, imageUpload.getMsg());
                        dialogProgressBar.dismiss();
                        return false;
                    }
                    mUpLoadImageUrlList.add(imageUpload.getData().getUrl());
                    // With one picked image, the first URL completes the list: the sizes are 1 and
                    // 1, so that URL is returned.
                    if (mUpLoadImageUrlList.size() == mImageUriArrayList.size()) {
                        initBundle(mUpLoadImageUrlList.get(0));
                    }
                }
            }
            return false;
        }
    });

    /**
     * Returns url under the lowercase "reception" key with result code 7777; an empty string means
     * no image.
     */
    private void initBundle(String url) {
        //隐藏对话框并返回图片url
        dialogProgressBar.dismiss();
        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        bundle.putString("reception", url);
        intent.putExtras(bundle);
        setResult(7777, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued upload messages. The handler stays set: the upload thread may still post
        // to it.
        handlerUpload.removeCallbacksAndMessages(null);
    }

    /**
     * Receives the picker's selection. The constructor argument is unused; the adapter is reached
     * through mAdapterWeakReference instead.
     */
    private class MyResultCallback implements OnResultCallbackListener<LocalMedia> {

        public MyResultCallback(Adapter_Glide mAdapter) {
        }

        @Override
        public void onResult(List<LocalMedia> result) {
            if (mAdapterWeakReference.get() != null) {
                localMediaList.clear();
                localMediaList.addAll(result);
                mAdapterWeakReference.get().setList(result);
                mImageUriArrayList.clear();

                for (int i = 0; i < result.size(); i++) {
                    // The compressed file path is used when it is non-empty; if getCompressPath()
                    // is null or empty, the real path is used instead.
                    if (result.get(i).getCompressPath() != null && !result.get(i).getCompressPath().isEmpty()) {
                        mImageUriArrayList.add(result.get(i).getCompressPath());
                    } else {
                        mImageUriArrayList.add(result.get(i).getRealPath());
                    }
                }
                mAdapterWeakReference.get().notifyDataSetChanged();
            }
        }

        /**
         * Cancelling the picker leaves the previous selection and path list untouched.
         */
        @Override
        public void onCancel() {
        }
    }
}
