/*
 * Lets the user view and edit a store's business license (one image, an effective date and two
 * text fields) and hands the edited bean back to the calling screen. onCreate binds the views,
 * sets up the toolbar, then reads the "License" extra, shows its image in a one-slot grid and
 * fills the form. Picking from the gallery replaces mImageUriArrayList with local file paths.
 * Tapping the right toolbar text either returns at once, when the image is still remote, or
 * uploads each local path on a worker thread. That thread posts one message per path to
 * handlerUpload, which collects the returned URLs and, once every path has one, writes the form
 * into the bean, sets result 7777 and finishes.
 */
package com.quavero.tbsbusinessplus.module.store.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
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
import com.quavero.tbsbusinessplus.module.store.bean.MyStore;
import com.quavero.tbsbusinessplus.utils.GlideEngine;
import com.quavero.tbsbusinessplus.utils.PswdUtil;
import com.quavero.tbsbusinessplus.utils.WriteUtil;
import com.wolf.frame.base.PermissionActivity;
import com.wolf.frame.base.inter.OnCallBackListener;
import com.wolf.frame.utils.ToastUtil;
import com.wolf.frame.widget.ClearEditText;

import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 门店证照
 */

public class Act_Store_License extends PermissionActivity {

    @BindView(R.id.tv_toolbar)
    TextView tvToolbar;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_license_time)
    TextView tvLicenseTime;
    @BindView(R.id.et_license_regnum)
    ClearEditText etLicenseRegnum;
    @BindView(R.id.et_license_numname)
    ClearEditText etLicenseNumname;
    /**
     * Copy of the incoming image URL, taken in initView.
     */
    String licenseurl;
    /**
     * Body of the latest 200 upload response, written by the worker thread and parsed by
     * handlerUpload; while it is empty the handler does nothing.
     */
    private String resultStr = "";
    /**
     * Paths of the images to submit: first the incoming remote URL, then local compressed or real
     * paths after a gallery pick. The adapter's delete callback empties it. Its size is the number
     * of upload results the handler waits for.
     */
    private ArrayList<String> mImageUriArrayList = new ArrayList<>();
    /**
     * LocalMedia items kept in step with the adapter's list.
     */
    private ArrayList<LocalMedia> localMediaList = new ArrayList<>();
    /**
     * Server URLs collected by handlerUpload, one per parsed response; the upload counts as
     * complete when this list is as long as mImageUriArrayList.
     */
    private ArrayList<String> mUpLoadImageUrlList = new ArrayList<>();
    private WeakReference<Adapter_Glide> mAdapterWeakReference;
    Adapter_Glide adapterGlide;
    /**
     * Bean from the "License" extra; it is updated in place and returned as the result.
     */
    MyStore.BusinessLicenseBean businessLicenseBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_store_license);
        ButterKnife.bind(this);
        initToolBar();
        initListener();
    }

    /**
     * The caller must supply the "License" extra, because the bean is dereferenced right away. A
     * non-null image URL is wrapped in an uncropped, uncompressed LocalMedia so the adapter shows
     * the existing image. Selection is capped at one, and a tap on an item opens full-screen
     * preview. The method ends by filling the form through initView.
     */
    private void initListener() {
        businessLicenseBean = (MyStore.BusinessLicenseBean) getIntent().getSerializableExtra("License");
        if (businessLicenseBean.getImg_url() != null)
            mImageUriArrayList.add(businessLicenseBean.getImg_url());

        // Three columns with 6dp spacing, though only one slot is ever filled.
        GridLayoutManager manager = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(manager);
        recyclerview.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(this, 6f), false));
        // The delete callback clears every path whatever the position, which is enough while at
        // most one image exists. After a delete, confirming shows the "choose an image" toast.
        adapterGlide = new Adapter_Glide(context, onAddPicClickListener, new OnCallBackListener() {

            @Override
            public void OnCallBack(View view, Integer position) {
                mImageUriArrayList.clear();
            }

        });
        // One slot, matching maxSelectNum(1) in the gallery picker.
        adapterGlide.setSelectMax(1);
        recyclerview.setAdapter(adapterGlide);
        mAdapterWeakReference = new WeakReference<Adapter_Glide>(adapterGlide);
        localMediaList.clear();
        // At this point the list holds at most the incoming URL, so this builds zero or one item.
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
                List<LocalMedia> selectList = adapterGlide.getData();
                // Preview opens at the tapped index over all current items, with download
                // disabled.
                if (selectList.size() > 0) {
                    // 外部预览
                    PictureSelector.create(context)
                            .themeStyle(R.style.picture_default_style)
                            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                            .isNotPreviewDownload(true)
                            .imageEngine(GlideEngine.createGlideEngine())
                            .openExternalPreview(position, selectList);
                }
            }
        });
        initView(businessLicenseBean);
    }

    /**
     * Each text view shows the bean's value, or an empty string when that value is null or empty.
     */
    private void initView(MyStore.BusinessLicenseBean businessLicenseBean) {
        licenseurl = businessLicenseBean.getImg_url();
        if (businessLicenseBean.getImg_url() != null && !TextUtils.isEmpty(businessLicenseBean.getImg_url())) {

        } else {

        }
        if (businessLicenseBean.getEffect_time() != null && !TextUtils.isEmpty(businessLicenseBean.getEffect_time())) {
            tvLicenseTime.setText(businessLicenseBean.getEffect_time());
        } else {
            tvLicenseTime.setText("");
        }
        if (businessLicenseBean.getRegistration_number() != null && !TextUtils.isEmpty(businessLicenseBean.getRegistration_number())) {
            etLicenseRegnum.setText(businessLicenseBean.getRegistration_number());
        } else {
            etLicenseRegnum.setText("");
        }
        if (businessLicenseBean.getFont_name() != null && !TextUtils.isEmpty(businessLicenseBean.getFont_name())) {
            etLicenseNumname.setText(businessLicenseBean.getFont_name());
        } else {
            etLicenseNumname.setText("");
        }
    }


    //添加图片
    private Adapter_Glide.onAddPicClickListener onAddPicClickListener = new Adapter_Glide.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelector.create(context)
                    .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                    .theme(R.style.picture_style)// 主题样式设置
                    .isWeChatStyle(false)// 是否开启微信图片选择风格
                    .isUseCustomCamera(false)// 是否使用自定义相机
                    .setPictureWindowAnimationStyle(new PictureWindowAnimationStyle())// 窗口动画
                    .setRecyclerAnimationMode(-1)//列表动画效果
                    .isWithVideoImage(false)// 图片和视频是否可以同选
                    .isMaxSelectEnabledMask(true)//选择数到了最大阀值列表是否启用蒙层效果
                    .maxSelectNum(1)// 最大图片选择数量 int
                    .minSelectNum(1)// 最小选择数量 int
                    .maxVideoSelectNum(1) // 视频最大选择数量
                    .imageSpanCount(3)// 每行显示个数 int
                    .isReturnEmpty(false)
                    .closeAndroidQChangeWH(true)//Android Q版本以下是否需要转换宽高
                    .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 屏幕方向不限定
                    .isOriginalImageControl(false)//是否开启原图功能
                    .selectionMode(1)// 单选
                    .isPreviewImage(true)// 是否可预览图片
                    .isPreviewVideo(false)// 是否可预览视频
                    .isEnablePreviewAudio(false)//是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .isEnableCrop(false)// 是否裁剪
                    .withAspectRatio(1, 1)// 裁剪比例
                    .isCompress(true)// 是否压缩
                    .compressQuality(90)// 图片压缩后输出质量 0~ 100
                    .minimumCompressSize(1024)// 小于1M的图片不压缩
                    .synOrAsy(true)//压缩 同步true或异步false
                    .isGif(false)// 是否显示gif图片
                    .isOpenClickSound(false)// 是否开启点击声音
                    .selectionData(adapterGlide.getData())// 是否传入已选图片
                    .forResult(new MyResultCallback(adapterGlide));
        }
    };


    /**
     * 开启线程上传图片
     */
    Runnable uploadImageRunnable = new Runnable() {
        // For each path, sends one multipart POST carrying app_type "1", the token and the file
        // under "filedata", and stores a 200 body in resultStr. After every attempt, whether it
        // succeeded, failed or threw, message 0 is sent, so the handler gets exactly one message
        // per path; an empty list sends a single message.
        @Override
        public void run() {
            // Gives this worker thread a Looper, which Android requires on any thread that creates
            // a Handler or Toast.
            Looper.prepare();
            if (!mImageUriArrayList.isEmpty()) {
                for (int i = 0; i < mImageUriArrayList.size(); i++) {
                    String pathUrl = "https://www.upload.example/cloud/upload/app_upload";
                    try {
                        // The address goes through ServerUrl.of before the connection is opened.
                        URL url = new URL(ServerUrl.of(pathUrl));
                        Map<String, String> param = new HashMap<String, String>();
                        Map<String, File> map_file = new HashMap<>();
                        Map<String, String> stringMap = new HashMap<>();

                        File file = new File(mImageUriArrayList.get(i));
                        stringMap.put("token", PswdUtil.getTBSToken());
                        map_file.put("filedata", file);// key : 上传文件的参数名
                        param.put("app_type", "1");
                        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                        // A connect that takes longer than 5000 ms throws into the catch below,
                        // which toasts, dismisses the dialog and still sends the message.
                        conn.setConnectTimeout(5000);
                        conn.setDoOutput(true);// 如果通过post提交数据，必须设置允许对外输出数据
                        conn.setRequestMethod("POST");
                        conn.setUseCaches(false);//post方式不能使用缓存
                        conn.setRequestProperty("Charset", "UTF-8");
                        conn.setRequestProperty("ser-Agent", "Fiddler");
                        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=--my_boundary--");
                        OutputStream os = conn.getOutputStream();
                        DataOutputStream dos = new DataOutputStream(os);
                        // Part order: app_type, then token, then the file, then the closing
                        // boundary written by paramsEnd.
                        WriteUtil.writeStringParams(param, dos);
                        WriteUtil.writeStringParams(stringMap, dos);
                        WriteUtil.writeFileParams(map_file, dos);
                        WriteUtil.paramsEnd(dos);
                        os.close();
                        // Only a 200 response touches resultStr; any other code toasts and
                        // dismisses the progress dialog.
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
                    // Sent once per path, whatever the outcome of that path.
                    handlerUpload.sendEmptyMessage(0);
                }
            } else
                handlerUpload.sendEmptyMessage(0);
        }
    };
    /**
     * The field initializer runs on the thread that creates the activity, the main thread, so
     * Looper.myLooper() is the main looper. handleMessage therefore runs on the UI thread, where
     * reading views, setResult and finish are allowed.
     */
    private Handler handlerUpload = new Handler(Looper.myLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    // Example with one local path: one message arrives, one URL is added, 1 == 1,
                    // so the result is returned. With two paths, the first message leaves 1 of 2
                    // URLs and the handler waits for the second.
                    if (!TextUtils.isEmpty(resultStr)) {
                        ImageUpload uploadImage = JSON.parseObject(resultStr, ImageUpload.class);
                        // A refusal (e.g. of the token) comes with no data: its message is shown.
                        if (uploadImage.getData() == null) {
                            ToastUtil.toasts(context, uploadImage.getMsg());
                            dialogProgressBar.dismiss();
                            return false;
                        }
                        mUpLoadImageUrlList.add(uploadImage.getData().getUrl());
                        if (mUpLoadImageUrlList.size() == mImageUriArrayList.size()) {
                            dialogProgressBar.dismiss();
                            // The bean holds a single image, so only the first uploaded URL is
                            // stored.
                            businessLicenseBean.setImg_url(mUpLoadImageUrlList.get(0));
                            businessLicenseBean.setEffect_time(tvLicenseTime.getText().toString());
                            businessLicenseBean.setRegistration_number(etLicenseRegnum.getText().toString());
                            businessLicenseBean.setFont_name(etLicenseNumname.getText().toString());
                            Bundle bundle = new Bundle();
                            Intent intent =new Intent();
                            bundle.putSerializable("license",businessLicenseBean);
                            intent.putExtras(bundle);
                            // The caller reads result code 7777 and the lowercase key "license";
                            // the incoming extra used "License".
                            setResult(7777, intent);
                            finish();
                        }
                    }
                    break;
            }
            return false;
        }
    });


    /**
     * Both ids reach this method through the click listeners set in Act_Store_License_ViewBinding.
     */
    @OnClick({R.id.ll_license_time, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                // A path containing "http" is still the original remote image, so nothing is
                // uploaded and the form's date, number and name go back with that image. Local
                // paths start the upload thread behind the progress dialog.
                if (!mImageUriArrayList.isEmpty()) {
                    if (mImageUriArrayList.get(0).contains("http")) {
                        businessLicenseBean.setEffect_time(tvLicenseTime.getText().toString());
                        businessLicenseBean.setRegistration_number(etLicenseRegnum.getText().toString());
                        businessLicenseBean.setFont_name(etLicenseNumname.getText().toString());
                        setResult(7777, new Intent().putExtra("license", businessLicenseBean));
                        finish();
                    } else {
                        dialogProgressBar.show();
                        new Thread(uploadImageRunnable).start();
                    }

                } else
                    ToastUtil.toasts(context, "请选择添加图片");
                break;
            // The soft keyboard is hidden first so it does not cover the wheel picker.
            case R.id.ll_license_time:
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                showTiemPicker();
                break;
        }
    }

    /**
     * The chosen date is written as yyyy-MM-dd, with month and day padded to two digits, and that
     * text is later copied into the bean as the effective time. Dismissing the picker leaves the
     * previous text unchanged.
     */
    private void showTiemPicker() {
        TimePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                tvLicenseTime.setText(sdf.format(date));
            }
        }).setCancelColor(ContextCompat.getColor(context, R.color.gray_text))
                .setTitleSize(16)
                .setSubmitText("确定")
                .setSubmitColor(ContextCompat.getColor(context, R.color.theme))
                .setBgColor(ContextCompat.getColor(context, R.color.white))
                .build();
        pvTime.show();
    }


    /**
     * The visible title is the custom TextView, so the toolbar's own title is blanked to avoid
     * showing two titles. The right text "确定" acts as the submit button, and the up arrow is
     * handled in onOptionsItemSelected.
     */
    private void initToolBar() {
        tvToolbar.setText("营业执照");
        toolbar.setTitle("");
        tvRight.setText("确定");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    /**
     * Up closes the screen without calling setResult. Every item returns true, including those not
     * handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }

    /**
     * Holds the adapter weakly, so a pending picker callback does not keep it alive; if the
     * adapter has been collected, the picked result is dropped.
     */
    private class MyResultCallback implements OnResultCallbackListener<LocalMedia> {
        private WeakReference<Adapter_Glide> mAdapterWeakReference;

        public MyResultCallback(Adapter_Glide adapter) {
            super();
            this.mAdapterWeakReference = new WeakReference<>(adapter);
        }


        @Override
        public void onResult(List<LocalMedia> result) {
            if (mAdapterWeakReference.get() != null) {
                localMediaList.clear();
                localMediaList.addAll(result);
                mAdapterWeakReference.get().setList(result);
                mImageUriArrayList.clear();
                for (int i = 0; i < result.size(); i++) {
                    // The compressed path is preferred when it is non-empty; otherwise the real
                    // path is used. Either way the entry is a local path without "http", so
                    // confirming will upload it.
                    if (result.get(i).getCompressPath() != null && !result.get(i).getCompressPath().isEmpty()) {
                        mImageUriArrayList.add(result.get(i).getCompressPath());
                    } else
                        mImageUriArrayList.add(result.get(i).getRealPath());
                }
                mAdapterWeakReference.get().notifyDataSetChanged();
            }

        }
        @Override
        public void onCancel() {

        }
    }

    /**
     * Drops pending upload messages. The handler stays set, as the upload thread may still post
     * to it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handlerUpload.removeCallbacksAndMessages(null);
    }
}
