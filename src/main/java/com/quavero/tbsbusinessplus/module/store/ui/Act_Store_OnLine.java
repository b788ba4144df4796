/*
 * Lets the user pick one image as the online store logo, crop it to a square, upload it by
 * multipart POST on a worker thread, and return the uploaded address to the caller. An optional
 * "OnLine" extra seeds mImageUriArrayList and the grid adapter, and MyResultCallback replaces both
 * when the picker returns. The confirm button either closes at once or starts uploadImageRunnable.
 * That thread stores each response body in resultStr and posts message 0 to handlerUpload, which
 * runs on the main thread, parses the body and finishes with a result once it holds as many URLs
 * as there are paths.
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

public class Act_Store_OnLine extends PermissionActivity  {


    @BindView(R.id.tv_toolbar)
    TextView tvToolbar;
    @BindView(R.id.tv_right)
    TextView tvRight;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Shared between threads: the upload thread writes it just before posting message 0, and
     * handlerUpload reads it. While it is empty the handler ignores the message.
     */
    private String resultStr = "";
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_tipmsg)
    TextView tvTipmsg;

    /**
     * Paths of the chosen image: the incoming address or the cropped local file. It holds at most
     * one entry because both the adapter and the picker allow only one. Its size is the count the
     * handler waits for.
     */
    private ArrayList<String> mImageUriArrayList = new ArrayList<>();
    private ArrayList<LocalMedia> localMediaList = new ArrayList<>();
    /**
     * Server URLs, one added per successful response; the result is returned once this list is as
     * long as mImageUriArrayList.
     */
    private ArrayList<String> mUpLoadImageUrlList = new ArrayList<>();

    /**
     * The picker callback goes through this reference and checks it for null before touching the
     * adapter.
     */
    private WeakReference<Adapter_Glide> mAdapterWeakReference;
    Adapter_Glide adapterGlide;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_store_image);
        ButterKnife.bind(this);
        initToolBar();
        initListener();
    }

    private void initListener() {
        mImageUriArrayList.clear();
        // getExtras() is dereferenced directly, so callers must start this screen with an extras
        // bundle even when no current logo is passed.
        if(getIntent().getExtras().getString("OnLine")!=null){
            mImageUriArrayList.add(getIntent().getExtras().getString("OnLine"));
        }
        // Three columns, matching the picker's imageSpanCount(3), with 6dp spacing between cells.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(Act_Store_OnLine.this, 6), false));

        // The delete callback empties the path list, so pressing confirm afterwards prompts for an
        // image instead of uploading.
        adapterGlide = new Adapter_Glide(context, onAddPicClickListener, new OnCallBackListener() {
            @Override
            public void OnCallBack(View view, Integer position) {
                mImageUriArrayList.clear();
            }
        });
        adapterGlide.setSelectMax(1);

        recyclerview.setAdapter(adapterGlide);

        mAdapterWeakReference = new WeakReference<>(adapterGlide);

        // Wraps each seed path in a LocalMedia marked neither cropped nor compressed, so the
        // adapter shows it as given.
        localMediaList.clear();
        for (int i = 0; i < mImageUriArrayList.size(); i++) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(mImageUriArrayList.get(i));
            localMedia.setCut(false);
            localMedia.setCompressed(false);
            localMediaList.add(localMedia);
        }

        mAdapterWeakReference.get().setList(localMediaList);

        mAdapterWeakReference.get().notifyDataSetChanged();

        adapterGlide.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

                // A tap opens a full-screen preview of the adapter's items at that position, with
                // downloading turned off. When the list is empty the tap does nothing.
                List<LocalMedia> selectList = adapterGlide.getData();
                if (selectList.size() > 0) {
                    PictureSelector.create(context)
                            .themeStyle(R.style.picture_default_style)
                            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                            .isNotPreviewDownload(true)
                            .imageEngine(GlideEngine.createGlideEngine())
                            .openExternalPreview(position, selectList);
                }
            }
        });

    }

    private void initToolBar() {
        //让Toolbar与ActionBar关联
        tvToolbar.setText("网店LOGO");
        toolbar.setTitle("");
        tvRight.setText("确定");
        setSupportActionBar(toolbar);
        //给左上角图标的左边加上一个返回的图标
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        tvTipmsg.setText("网店LOGO将用于装修公司主页以及其他相关页面展示。");
    }

    //菜单的点击回调
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar back arrow closes the screen without a result. Every item is reported as
        // handled because the method returns true.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    private Adapter_Glide.onAddPicClickListener onAddPicClickListener = new Adapter_Glide.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {

            // Opens the gallery for exactly one still image, allowing the camera and forcing a 1:1
            // crop at quality 100, with no compression and no GIFs. The adapter's current items
            // are passed in as preselected, and the choice comes back through MyResultCallback.
            PictureSelector.create(context)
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
                    .minSelectNum(1)
                    .maxVideoSelectNum(1)
                    .imageSpanCount(3)
                    .isReturnEmpty(false)
                    .closeAndroidQChangeWH(true)
                    .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .isOriginalImageControl(false)
                    .selectionMode(1)
                    .isPreviewImage(true).isPreviewVideo(false).isEnablePreviewAudio(false)
                    .isCamera(true).isZoomAnim(true).isEnableCrop(true)
                    .withAspectRatio(1, 1).isCompress(false).synOrAsy(true).isGif(false)
                    .isOpenClickSound(false).selectionData(adapterGlide.getData())
                    .cutOutQuality(100)
                    .minimumCompressSize(1024)
                    .forResult(new MyResultCallback(adapterGlide));


        }
    };


    /**
     * Applies the picker's selection to the outer lists and adapter. The constructor argument is
     * not stored; all state goes through the outer fields.
     */
    private class MyResultCallback implements OnResultCallbackListener<LocalMedia> {
        public MyResultCallback(Adapter_Glide adapterGlide) {

        }

        @Override
        public void onResult(List<LocalMedia> result) {
            // Updates nothing once the adapter has been collected.
            if (mAdapterWeakReference.get() != null) {
                localMediaList.clear();
                localMediaList.addAll(result);
                mAdapterWeakReference.get().setList(result);
                mImageUriArrayList.clear();
                for (int i = 0; i < result.size(); i++) {
                    // Takes the cropped path because cropping is enabled; this is the file the
                    // upload thread reads.
                    mImageUriArrayList.add(result.get(i).getCutPath());
                }
                mAdapterWeakReference.get().notifyDataSetChanged();
            }
        }

        @Override
        public void onCancel() {

        }
    }


    /**
     * 上传图片
     */
    Runnable uploadImageRunnable = new Runnable() {
        @Override
        public void run() {
            // Gives the worker thread a Looper for the toast calls made from it below.
            Looper.prepare();
            if (!mImageUriArrayList.isEmpty()) {
                // Sends one POST per path. After each attempt, whether it succeeded or failed,
                // message 0 is posted, so the handler gets one message per image.
                for (int i = 0; i < mImageUriArrayList.size(); i++) {
                    try {
                        URL url = new URL(ServerUrl.of("https://app.example/cloud/upload/app_upload")); // 请求地址

                        Map<String, String> textMap = new HashMap<>();
                        Map<String, File> fileMap = new HashMap<>();

                        Map<String, String> params = new HashMap<String, String>();

                        File file = new File(mImageUriArrayList.get(i));

                        // Writes the text fields first, then the token, then the file part, and
                        // closes the body with paramsEnd before reading the response.
                        params.put("token", PswdUtil.getTBSToken());

                        fileMap.put("filedata", file);

                        textMap.put("app_type", "1");
                        // 发起请求

                        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                        // Only the connect step is limited, to 5000 ms; no read timeout is set.
                        connection.setConnectTimeout(5000); // 连接超时时间
                        connection.setDoOutput(true); // 是否打开输出流
                        connection.setRequestMethod("POST"); // 提交方法
                        connection.setUseCaches(false); // 是否缓存
                        connection.setRequestProperty("Charset", "UTF-8"); // 设置编码
                        connection.setRequestProperty("ser-Agent", "Fiddler");
                        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=--my_boundary--");
                        OutputStream os = connection.getOutputStream();
                        DataOutputStream ds = new DataOutputStream(os);

                        WriteUtil.writeStringParams(textMap, ds);
                        WriteUtil.writeStringParams(params, ds);

                        WriteUtil.writeFileParams(fileMap, ds);

                        WriteUtil.paramsEnd(ds);

                        os.close();
                        // 得到响应码
                        int res = connection.getResponseCode();

                        // Only a 200 response fills resultStr. Any other code leaves resultStr as
                        // it was and dismisses the progress dialog.
                        if (res == 200) {

                            InputStream is = connection.getInputStream();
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
                    handlerUpload.sendEmptyMessage(0);
                }
            } else {
                // With no paths, a single message is still posted; the handler acts on it only if
                // resultStr is not empty.
                handlerUpload.sendEmptyMessage(0);
            }

        }
    };

    /**
     * Built while the activity is being constructed, so it uses that thread's looper, the main
     * one. Its callback may therefore dismiss dialogs, set the result and finish.
     */
    private Handler handlerUpload = new Handler(Looper.myLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0 && !TextUtils.isEmpty(resultStr)) {
                ImageUpload imageUpload = JSON.parseObject(resultStr, ImageUpload.class);
                // A refusal (e.g. of the token) comes with no data: its message is shown.
                if (imageUpload.getData() == null) {
                    ToastUtil.toasts(context, imageUpload.getMsg());
                    dialogProgressBar.dismiss();
                    return false;
                }
                // With one image, the first URL makes the sizes 1 and 1, so the dialog closes and
                // the screen finishes with result code 7777 and that URL under "online".
                mUpLoadImageUrlList.add(imageUpload.getData().getUrl());
                if (mUpLoadImageUrlList.size() == mImageUriArrayList.size()) {
                    dialogProgressBar.dismiss();
                    Bundle mBundle = new Bundle();
                    Intent mIntent = new Intent();
                    mBundle.putString("online", mUpLoadImageUrlList.get(0));
                    mIntent.putExtras(mBundle);
                    setResult(7777, mIntent);
                    finish();
                }
            }
            return false;
        }
    });

    @OnClick(R.id.tv_right)
    public void onViewClicked() {
        // With no image, the user is prompted to choose one. A first entry containing "http"
        // counts as already uploaded and closes the screen without setting a result. Otherwise the
        // progress dialog is shown and the upload thread starts.
        if(!mImageUriArrayList.isEmpty()){
            if(mImageUriArrayList.get(0).contains("http")){
                finish();
            }else{
                dialogProgressBar.show();
                new Thread(uploadImageRunnable).start();
            }
        }else{
            ToastUtil.toasts(context,"请选择添加图片");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops upload messages still queued. The handler stays set: the upload thread may still
        // post to it.
        handlerUpload.removeCallbacksAndMessages(null);
    }
}
