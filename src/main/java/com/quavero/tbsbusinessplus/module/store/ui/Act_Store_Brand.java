/*
 * Lets the user pick one image from the gallery or camera, cropped to a square and compressed, and
 * shows it in a three-column grid. An existing value from the "Brand" intent extra is shown first.
 * On confirm, a path that contains "http" just closes the screen. Any other path is sent as a
 * multipart POST on a new thread, which posts message 0 to handlerUpload after each attempt. The
 * handler parses the reply from resultStr and, once it has one URL per pending path, returns the
 * first URL under "brand" with result code 7777.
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

/**
 * @功能: logo
 */

public class Act_Store_Brand extends PermissionActivity {

    @BindView(R.id.tv_toolbar)
    TextView tvToolbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_tipmsg)
    TextView tvTipmsg;
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * Reply body, written by the upload thread and read by handlerUpload on the looper it was
     * built with; while empty, message 0 does nothing.
     */
    private String resultStr = "";
    /**
     * Paths waiting to be confirmed: the seeded extra or the cropped file from the picker, so it
     * holds zero or one entry; index 0 decides between uploading and closing.
     */
    private ArrayList<String> mImageUriArrayList = new ArrayList<>();
    /**
     * Items handed to the adapter; rebuilt from the seed in initListener and replaced by each
     * picker result.
     */
    private ArrayList<LocalMedia> localMediaList = new ArrayList<>();
    /**
     * Server URLs collected one per successful reply; its size is compared with mImageUriArrayList
     * to know when every path is uploaded.
     */
    private ArrayList<String> mUpLoadImageUrlList = new ArrayList<>();
    /**
     * The picker callback reaches the adapter only through this reference and skips its update
     * once the reference is cleared.
     */
    private WeakReference<Adapter_Glide> mAdapterWeakReference;
    Adapter_Glide adapterGlide;

    private Adapter_Glide.onAddPicClickListener onAddPicClickListener = new Adapter_Glide.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {

            // Opens the picker for exactly one image with a camera tile, 1:1 crop at full quality
            // and compression; the current adapter items are passed in as the preselection, and
            // the picked item comes back to MyResultCallback.
            PictureSelector.create(context)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                    .theme(R.style.picture_style)
                    .isWeChatStyle(false)// 是否开启微信图片选择风格
                    .isUseCustomCamera(false)// 是否使用自定义相机
                    .setPictureWindowAnimationStyle(new PictureWindowAnimationStyle())// 自定义相册启动退出动画
                    .setRecyclerAnimationMode(-1)// 列表动画效果
                    .isWithVideoImage(false)// 图片和视频是否可以同选.只在ofAll模式下有效
                    .isMaxSelectEnabledMask(true)// 选择数到了最大阈值列表是否启用蒙层效果
                    .maxSelectNum(1)// 图片,视频可选最大数
                    .minSelectNum(1)// 图片最小选择数
                    .maxVideoSelectNum(1) // 视频可选数
                    .imageSpanCount(3)// 列表每行显示个数
                    .isReturnEmpty(false)// 未选择数据时点击返回结果
                    .closeAndroidQChangeWH(true)//如果图片有旋转角度则对换宽高
                    .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())// 如果视频有旋转角度则对换宽高
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 屏幕方向
                    .isOriginalImageControl(false)// 是否显示原图控制按钮
                    .selectionMode(1)//单选
                    .isPreviewImage(true)// 是否可预览图片
                    .isPreviewVideo(false)// 是否可预览视频
                    .isEnablePreviewAudio(false) // 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .isEnableCrop(true)// 是否裁剪
                    .withAspectRatio(1, 1)// 裁剪比例
                    .isCompress(true)// 是否压缩
                    .synOrAsy(true)// 开启同步或异步压缩
                    .isGif(false)// 是否显示gif图片
                    .isOpenClickSound(false)// 是否开启点击声音
                    .selectionData(adapterGlide.getData())// 是否传入已选图片
                    .cutOutQuality(100)// 裁剪输出质量
                    .minimumCompressSize(1024)// 小于1024kb 的图片不压缩
                    .forResult(new MyResultCallback(adapterGlide));

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_store_image);
        // Binding must come first: initToolBar and initListener both use the bound views.
        ButterKnife.bind(this);
        initToolBar();
        initListener();
    }

    private void initListener() {

        mImageUriArrayList.clear();
        // A missing or null "Brand" value leaves the list empty, so the grid starts with no image.
        if (getIntent().getExtras().getString("Brand") != null) {
            mImageUriArrayList.add(getIntent().getExtras().getString("Brand"));
        }

        //创建布局管理器，设置LayoutManager
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3, RecyclerView.VERTICAL, false);
        recyclerview.setLayoutManager(gridLayoutManager);
        // Six dp of spacing between the three columns, with no spacing on the outer edges.
        recyclerview.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(this, 6), false));

        //创建适配器，设置Adapter
        adapterGlide = new Adapter_Glide(context, onAddPicClickListener, new OnCallBackListener() {
            @Override
            public void OnCallBack(View view, Integer position) {
                // The position is ignored: any adapter callback drops the pending path, so
                // confirm then asks for a new image.
                mImageUriArrayList.clear();
            }
        });
        // Limits the adapter to one image, matching maxSelectNum(1) in the picker.
        adapterGlide.setSelectMax(1);
        //显示数据
        recyclerview.setAdapter(adapterGlide);

        mAdapterWeakReference = new WeakReference<>(adapterGlide);
        localMediaList.clear();
        for (int i = 0; i < mImageUriArrayList.size(); i++) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(mImageUriArrayList.get(i));
            // Seeded items are marked neither cropped nor compressed, so their plain path is the
            // one used.
            localMedia.setCut(false);
            localMedia.setCompressed(false);
            localMediaList.add(localMedia);
        }
        mAdapterWeakReference.get().setList(localMediaList);
        mAdapterWeakReference.get().notifyDataSetChanged();
        // Tapping an item previews the adapter's whole list, starting at the tapped position;
        // downloading from the preview is turned off.
        adapterGlide.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                List<LocalMedia> data = adapterGlide.getData();
                if (data.size() > 0) {
                    PictureSelector.create(context)
                            .themeStyle(R.style.picture_default_style)
                            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                            .isNotPreviewDownload(true)
                            .imageEngine(GlideEngine.createGlideEngine())
                            .openExternalPreview(position, data);
                }
            }
        });
    }

    /**
     * Takes the picker's result and updates both the adapter and the list of pending paths.
     */
    private class MyResultCallback implements OnResultCallbackListener<LocalMedia> {

        /**
         * The adapter argument is not stored; the callback uses mAdapterWeakReference instead.
         */
        public MyResultCallback(Adapter_Glide adapter) {
        }

        @Override
        public void onResult(List<LocalMedia> list) {
            // If the adapter has been released, the result is dropped and the pending paths keep
            // their old value.
            if (mAdapterWeakReference.get() != null) {
                localMediaList.clear();
                localMediaList.addAll(list);
                mAdapterWeakReference.get().setList(list);
                mImageUriArrayList.clear();
                for (int i = 0; i < list.size(); i++) {
                    // Because cropping is enabled, the cut path names the cropped file, and that
                    // file is what the upload thread reads.
                    mImageUriArrayList.add(list.get(i).getCutPath());
                }
                mAdapterWeakReference.get().notifyDataSetChanged();

            }
        }

        /**
         * A cancelled pick keeps the current image and pending path.
         */
        @Override
        public void onCancel() {
        }
    }

    /**
     * 子线程上传图片
     */
    Runnable uploadImageRunnable = new Runnable() {

        @Override
        public void run() {
            // Gives this worker thread a looper before it shows toasts. A new Thread is started on
            // each confirm, so prepare runs once per thread.
            Looper.prepare();// 在子线程使用handler必须调用此行代码
            if (!mImageUriArrayList.isEmpty()) {
                for (int i = 0; i < mImageUriArrayList.size(); i++) {
                    try {
                        // A separate connection and multipart request is made for each pending
                        // path.
                        URL url = new URL(ServerUrl.of("https://www.upload-host.example/cloud/upload/app_upload"));
                        Map<String, String> textMap = new HashMap();
                        Map<String, File> fileMap = new HashMap();
                        Map<String, String> tokenMap = new HashMap();
                        File file = new File(mImageUriArrayList.get(i));
                        // Each request carries three form fields: app_type "1", the token from
                        // PswdUtil, and the image file under "filedata".
                        tokenMap.put("token", PswdUtil.getTBSToken());
                        fileMap.put("filedata", file);
                        textMap.put("app_type", "1");
                        final String BOUNDARY = "--my_boundary--";
                        HttpURLConnection conn = (HttpURLConnection) url.openConnection();//新建一个URL连接
                        // Connecting gives up after five seconds by throwing, which lands in the
                        // catch below.
                        conn.setConnectTimeout(5000);
                        conn.setDoOutput(true);//打开输出
                        conn.setRequestMethod("POST");//Post方式提交
                        conn.setUseCaches(false);//不使用缓存
                        conn.setRequestProperty("Charset", "UTF-8");
                        conn.setRequestProperty("ser-Agent", "Fiddler");
                        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
                        OutputStream os = conn.getOutputStream();
                        DataOutputStream ds = new DataOutputStream(os);
                        // The body is written in this order: text fields, token, file part, then
                        // the closing marker; the stream is closed before the response code is
                        // read.
                        WriteUtil.writeStringParams(textMap, ds);
                        WriteUtil.writeStringParams(tokenMap, ds);
                        WriteUtil.writeFileParams(fileMap, ds);
                        WriteUtil.paramsEnd(ds);
                        os.close();

                        // 从服务器获得回应的内容
                        int code = conn.getResponseCode();
                        // Only a 200 reply is stored; any other code shows a toast and closes the
                        // progress dialog, leaving resultStr as it was.
                        if (code == 200) {
                            InputStream input = conn.getInputStream();
                            resultStr = WriteUtil.readString(input);
                        } else {
                            ToastUtil.toasts(context,"网络请求失败");
                            dialogProgressBar.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.toasts(context, "网络请求失败");
                        dialogProgressBar.dismiss();
                    }
                    // Sent after every attempt, whether it succeeded or failed; the handler
                    // decides what to do from resultStr.
                    handlerUpload.sendEmptyMessage(0);
                }
            } else {
                // With no pending path the handler still runs once, and acts only if resultStr
                // holds a reply.
                handlerUpload.sendEmptyMessage(0);
            }
        }
    };

    /**
     * 刷新
     */
    Handler handlerUpload = new Handler(Looper.myLooper(), new Handler.Callback() {//主线程，不然报错

        // Field initializers run while the activity is constructed, so this handler uses that
        // thread's looper, and the upload thread's messages are handled there.
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (!TextUtils.isEmpty(resultStr)) {
                        // The reply is parsed into ImageUpload; its data carries the uploaded URL.
                        ImageUpload result = JSON.parseObject(resultStr, ImageUpload.class);
                        // A refusal (e.g. of the token) comes with no data: its message is shown.
                        if (result.getData() == null) {
                            ToastUtil.toasts(context, result.getMsg());
                            dialogProgressBar.dismiss();
                            return false;
                        }
                        // Example: one cropped image gives one reply, so sizes 1 and 1 match, the
                        // dialog closes and the URL is returned.
                        mUpLoadImageUrlList.add(result.getData().getUrl());
                        if (mUpLoadImageUrlList.size() == mImageUriArrayList.size()) {
                            dialogProgressBar.dismiss();
                            Bundle bundle = new Bundle();
                            Intent intent = new Intent();
                            // Only the first URL is returned, under the lowercase key "brand",
                            // while the input extra is read as "Brand".
                            bundle.putString("brand", mUpLoadImageUrlList.get(0));
                            intent.putExtras(bundle);
                            setResult(7777, intent);
                            finish();
                        }
                    }
                    break;
                default:
                    break;

            }

            return false;
        }
    });

    private void initToolBar() {
        tvToolbar.setText("网店LOGO");
        // The toolbar's own title is blanked before it becomes the action bar, so only
        // tv_toolbar's text is shown.
        toolbar.setTitle("");
        tvRight.setText("确定");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tvTipmsg.setText("品牌LOGO将用于广告等其他相关页面展示，建议与网店LOGO内容与风格保持一致。");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen without setting a result; every item is reported as
        // handled.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    @OnClick(R.id.tv_right)
    public void onViewClicked() {

        // With no image picked, or after the adapter callback cleared the path, confirm only shows
        // a toast.
        if (mImageUriArrayList.isEmpty()) {
            ToastUtil.toasts(context,"请选择添加图片");
        } else {
            // A path containing "http" is treated as already uploaded, so the screen closes
            // without setting a result and the caller gets RESULT_CANCELED.
            if (mImageUriArrayList.get(0).contains("http")) {
                finish();
            } else {
                // The progress dialog stays open until the handler or the upload thread dismisses
                // it.
                dialogProgressBar.show();
                new Thread(uploadImageRunnable).start();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Parent teardown runs first; queued upload messages are then removed.
        super.onDestroy();
        // Drops queued messages. The handler stays set: the upload thread may still post to it.
        handlerUpload.removeCallbacksAndMessages(null);
    }
}
