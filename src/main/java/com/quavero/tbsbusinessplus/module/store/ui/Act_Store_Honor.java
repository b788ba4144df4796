/*
 * Lets the user edit up to nine honor and qualification images and returns the final list of image
 * URLs to the calling screen. Images passed in through the intent come first in a three-column
 * grid. The picker callback rebuilds the local list from the whole selection, and the delete
 * callback removes an image by its grid position, with network images first and local ones after
 * them. Confirming uploads each local image on a worker thread, with one multipart POST per file,
 * and posts each reply to a handler that collects the returned URLs. Once every local image has a
 * URL, or if there were none, the kept network URLs, the network URLs past the ninth and the
 * uploaded URLs are returned with result code 7777.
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
import com.quavero.tbsbusinessplus.module.store.bean.MyStore;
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

public class Act_Store_Honor extends PermissionActivity {

    @BindView(R.id.tv_toolbar)
    TextView tvToolbar;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_picnum)
    TextView tvPicnum;
    @BindView(R.id.tv_tipmsg)
    TextView tvTipmsg;
    /**
     * Body of the latest upload reply. The worker thread writes it, and the handler reads it and
     * resets it to empty.
     */
    private String resultStr = "";
    private ArrayList<MyStore.HonorImgBean> honorImgBeanArrayList = new ArrayList<>();//默认网络图片（包括网络多图的实体）
    private ArrayList<LocalMedia> localMediaList = new ArrayList<>();//回调的图片（可能为网络图片），可编辑
    private ArrayList<String> mAllImageArrayList = new ArrayList<>();//所有获取图片的路径集合，用于多图
    private ArrayList<String> mNetImageArrayList = new ArrayList<>();//网络图片的路径集合,可移动
    private ArrayList<String> mNetOtherImageArrayList = new ArrayList<>();//排除移动端展示图片外不可编辑的网络集合，不可移动
    private ArrayList<String> mLocalImageArrayList = new ArrayList<>();//获取的本地图片路径集合
    private ArrayList<String> mUpLoadImageUrlList = new ArrayList<>();//上传到服务器返回的上传的路径集合
    private ArrayList<String> mBackmageArrayList = new ArrayList<>();//返回的图片集合 上面几种集合的组合
    Adapter_Glide adapterGlide;
    /**
     * Together with localsize, this splits positions in mAllImageArrayList: positions below
     * netsize are network images, and the next localsize positions are local ones.
     */
    private int netsize = 0;//网络图片累计
    private int localsize = 0;//本地图片累计
    private WeakReference<Adapter_Glide> mAdapterWeakReference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_store_image);
        ButterKnife.bind(this);
        initToolBar();
        initListener();
    }

    private void initListener() {
        //包含移动端和可编辑的网络图片集合
        honorImgBeanArrayList.clear();
        // The extra is cast to a list of HonorImgBean without a check. A missing extra leaves the
        // list empty.
        if (getIntent().getSerializableExtra("Honor") != null) {
            honorImgBeanArrayList.addAll((List<MyStore.HonorImgBean>) getIntent().getSerializableExtra("Honor"));
        }
        //将默认图片集合进行处理
        if (honorImgBeanArrayList.size() > 9) {
            // Only the first nine images can be edited here. For example, 12 incoming images give
            // netsize 9, and the other three are kept aside in mNetOtherImageArrayList.
            netsize = 9;
        } else {
            netsize = honorImgBeanArrayList.size();
        }
        //网格布局
        GridLayoutManager layoutManage = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(layoutManage);
        recyclerview.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(this, 6), false));

        //设置适配器
        adapterGlide = new Adapter_Glide(context, onAddPicClickListener, new OnCallBackListener() {
            // Removes the image at a grid position from mAllImageArrayList, then from the matching
            // source list. With netsize 3 and localsize 2, position 4 maps to local index 4 - 3 =
            // 1. Removing by value drops the first equal path, so with duplicate paths the
            // earliest copy goes.
            @Override
            public void OnCallBack(View view, Integer position) {
                //删除图片
                mAllImageArrayList.remove(mAllImageArrayList.get(position));
                //网络图片在前，本地图片在后
                if (position < netsize) {
                    mNetImageArrayList.remove(mNetImageArrayList.get(position));
                    netsize = netsize - 1;
                } else if ((position - netsize) < localsize) {
                    mLocalImageArrayList.remove(mLocalImageArrayList.get(position - netsize));
                    localsize = localsize - 1;
                } else {
                    // Reached only when the position lies past both counts, meaning the lists no
                    // longer line up with the grid.
                    ToastUtil.toasts(context, "无效操作，请退出重新进入");
                }
            }
        });
        //最多9张
        adapterGlide.setSelectMax(9);
        recyclerview.setAdapter(adapterGlide);
        mAdapterWeakReference = new WeakReference<>(adapterGlide);
        //默认图片的处理
        localMediaList.clear();
        mNetImageArrayList.clear();
        mNetOtherImageArrayList.clear();
        for (int i = 0; i < honorImgBeanArrayList.size(); i++) {
            if (i < 9) {
                // Each of the first nine becomes a picker entry whose path is the URL, marked as
                // neither cropped nor compressed.
                LocalMedia media = new LocalMedia();
                media.setPath(honorImgBeanArrayList.get(i).getImg_url());
                media.setCut(false);
                media.setCompressed(false);
                localMediaList.add(media);
                //所有展示的网络图片路径集合
                mNetImageArrayList.add(honorImgBeanArrayList.get(i).getImg_url());
            } else {
                //不可编辑的网络图片,一般为图片本地上传的，若不将原有的上传则会被覆盖
                mNetOtherImageArrayList.add(honorImgBeanArrayList.get(i).getImg_url());
            }
        }
        //所有展示的图片集合
        mAllImageArrayList.addAll(mNetImageArrayList);
        //填值
        mAdapterWeakReference.get().setList(localMediaList);
        mAdapterWeakReference.get().notifyDataSetChanged();

        adapterGlide.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                //预览
                List<LocalMedia> data = adapterGlide.getData();
                // The preview opens at the tapped position over the adapter's current data, with
                // downloading turned off. An empty grid opens nothing.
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

    private void initToolBar() {
        tvToolbar.setText("荣誉资质");
        toolbar.setTitle("");
        tvRight.setText("确定");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tvPicnum.setText("9张");
        tvTipmsg.setText("移动端暂仅可上传9张图片，如果上传更多图片可在电脑操作。建议上传公司资质、企业认证、成员合影、办公场所、活动等图片，图片将在公司介绍的荣誉资质中展示。");
    }

    /**
     * 添加图片
     */
    private Adapter_Glide.onAddPicClickListener onAddPicClickListener = new Adapter_Glide.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            int chooseMode = PictureMimeType.ofImage();
            // The grid's current items are passed in as the preselection, so the callback gets the
            // whole selection and not just the additions.
            PictureSelector.create(context)
                    .openGallery(chooseMode)
                    .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                    .theme(R.style.picture_style)// 主题样式设置 具体参考 values/styles
                    .isWeChatStyle(false)// 是否开启微信图片选择风格
                    .isUseCustomCamera(false)// 是否使用自定义相机
                    .setPictureWindowAnimationStyle(new PictureWindowAnimationStyle())// 自定义相册启动退出动画
                    .setRecyclerAnimationMode(-1)// 列表动画效果
                    .isWithVideoImage(false)// 图片和视频是否可以同选
                    .isMaxSelectEnabledMask(true)// 选择数到了时候，是否开启遮罩
                    .maxSelectNum(9)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .maxVideoSelectNum(1)// 视频最大选择数量
                    .imageSpanCount(3)// 每行显示个数
                    .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                    .closeAndroidQChangeWH(true)//如果图片有旋转角度则对换宽高
                    .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())// 如果视频有旋转角度则对换宽高
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 屏幕方向
                    .isOriginalImageControl(false)// 是否显示原图控制按钮，如果设置为true则用户可以自由选择是否使用原图，压缩、裁剪功能将会失效
                    .selectionMode(2)//多选
                    .isPreviewImage(true)// 是否可预览图片
                    .isPreviewVideo(false)// 是否可预览视频
                    .isEnablePreviewAudio(false) // 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .isCompress(true)// 是否压缩
                    .compressQuality(90)// 图片压缩后输出质量 0~ 100
                    .minimumCompressSize(1024)// 小于多少kb的图片不压缩
                    .synOrAsy(true)//同步true或异步false 压缩
                    .isGif(false)// 是否显示gif图片
                    .isOpenClickSound(false)// 是否开启点击声音
                    .selectionData(adapterGlide.getData())// 传入已选图片
                    .forResult(new MyResultCallback(adapterGlide));
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item is reported as handled. Up finishes without setting a result, so the
        // caller receives none.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
        }
        return true;
    }

    @OnClick(R.id.tv_right)
    public void onViewClicked() {
        //上传 本地集合不为空
        dialogProgressBar.show();
        // Uploads only when there are local images. Otherwise the result is built at once from the
        // network lists.
        if (!mLocalImageArrayList.isEmpty()) {
            // A new try uploads every local image again, so earlier results are dropped.
            mUpLoadImageUrlList.clear();
            new Thread(uploadImageRunnable).start();
        } else {
            initBundle();
        }
    }

    //将结果返回给上一页面（包括未编辑的网络图片、网络不可编辑的图片和本地图片上传后的服务器图片）
    private void initBundle() {
        // The result keeps this order: network images, then network images past the ninth, then
        // uploaded URLs. It is returned under the lowercase key honor, while the input came in
        // under Honor.
        dialogProgressBar.dismiss();
        mBackmageArrayList.clear();
        mBackmageArrayList.addAll(mNetImageArrayList);
        mBackmageArrayList.addAll(mNetOtherImageArrayList);
        mBackmageArrayList.addAll(mUpLoadImageUrlList);
        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        bundle.putSerializable("honor", mBackmageArrayList);
        intent.putExtras(bundle);
        setResult(7777, intent);
        finish();
    }

    //【回调函数】
    private class MyResultCallback implements OnResultCallbackListener<LocalMedia> {

        /**
         * The adapter argument is not stored. The callback works through mAdapterWeakReference and
         * does nothing once that reference is cleared.
         */
        public MyResultCallback(Adapter_Glide mAdapter) {
        }

        /**
         * Rebuilds every path list from the full selection returned by the picker.
         */
        @Override
        public void onResult(List<LocalMedia> result) {
            if (mAdapterWeakReference.get() != null) {
                localMediaList.clear();
                localMediaList.addAll(result);
                mAdapterWeakReference.get().setList(localMediaList);
                mAllImageArrayList.clear();
                //回调结果为全部已选图片，本地图片重新统计
                mLocalImageArrayList.clear();
                // Network images the user left out of the selection are dropped; the rest lead it.
                ArrayList<String> selected = new ArrayList<>();
                for (LocalMedia media : result) {
                    selected.add(media.getPath());
                }
                // retainAll keeps the still-selected network images in their original order.
                // Example: three network images, one deselected and two photos added, give a
                // result of [net, net, local, local]. That makes netsize 2, and indices 2 and 3
                // become local paths.
                mNetImageArrayList.retainAll(selected);
                netsize = mNetImageArrayList.size();
                for (int i = 0; i < result.size(); i++) {
                    //除了网络图片外的需要进行处理，包裹网络中未编辑的多图，
                    if (i >= netsize) {
                        //【本地进行了压缩的图片】
                        if (result.get(i).getCompressPath() != null&&!result.get(i).getCompressPath().isEmpty()) {
                            // A non-empty compressed path is preferred, so the compressed file is
                            // what gets uploaded. Otherwise the real file path is used.
                            mAllImageArrayList.add(result.get(i).getCompressPath());
                            mLocalImageArrayList.add(result.get(i).getCompressPath());
                            //【未压缩的图片】
                        } else {
                            mAllImageArrayList.add(result.get(i).getRealPath());
                            mLocalImageArrayList.add(result.get(i).getRealPath());
                        }
                        //网络图片
                    } else {
                        //全部展示的图片
                        mAllImageArrayList.add(result.get(i).getPath());
                    }
                }
                // Recounted so that delete positions match the rebuilt grid.
                localsize = mLocalImageArrayList.size();
                mAdapterWeakReference.get().notifyDataSetChanged();
            }
        }

        /**
         * Cancelling leaves the previous selection and every list unchanged.
         */
        @Override
        public void onCancel() {
        }
    }

    Runnable uploadImageRunnable = new Runnable() {
        @Override
        public void run() {
            // Gives this worker thread a message queue. The loop itself is never started here.
            Looper.prepare();
            if (!mLocalImageArrayList.isEmpty()) {
                // Makes one POST per local file, in list order. Each pass posts message 0 whether
                // or not it succeeded, and the handler counts only replies that left resultStr
                // non-empty.
                for (int i = 0; i < mLocalImageArrayList.size(); i++) {
                    try {
                        URL url = new URL(ServerUrl.of("https://www.store-upload.example/cloud/upload/app_upload"));
                        Map<String, String> stringMap = new HashMap<>();//封装请求参数
                        Map<String, File> fileMap = new HashMap<>();//封装文件参数
                        Map<String, String> tokenMap = new HashMap<>();//封装token参数
                        File file = new File(mLocalImageArrayList.get(i));
                        tokenMap.put("token", PswdUtil.getTBSToken());
                        fileMap.put("filedata", file);
                        stringMap.put("s_code", "app");
                        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                        conn.setConnectTimeout(5 * 1000);
                        conn.setDoOutput(true);//允许输出流
                        conn.setRequestMethod("POST");//请求方式
                        conn.setUseCaches(false);//不允许使用缓存
                        conn.setRequestProperty("Charset","UTF-8");//设置编码
                        conn.setRequestProperty("ser-Agent", "Fiddler");
                        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=--my_boundary--");
                        OutputStream os = conn.getOutputStream();
                        DataOutputStream ds = new DataOutputStream(os);
                        // The parts are written in this order: s_code, then token, then the file,
                        // then the closing marker.
                        WriteUtil.writeStringParams(stringMap, ds);
                        WriteUtil.writeStringParams(tokenMap, ds);
                        WriteUtil.writeFileParams(fileMap, ds);
                        WriteUtil.paramsEnd(ds);
                        os.close();

                        // 对端的响应码
                        int rescode = conn.getResponseCode();
                        // Only a 200 reply is read. Any other code, or an exception, leaves
                        // resultStr as it was and dismisses the dialog.
                        if (rescode == 200) {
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
                    handlerUpload.sendEmptyMessage(0);
                }
            } else {
                handlerUpload.sendEmptyMessage(0);
            }
        }
    };

    /**
     * Built with the looper of the thread that creates the activity, so upload replies are handled
     * there and not on the worker thread.
     */
    private Handler handlerUpload = new Handler(Looper.myLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 0) {
                if (!TextUtils.isEmpty(resultStr)) {
                    ImageUpload imageUpload = JSON.parseObject(resultStr, ImageUpload.class);
                    // Each reply is counted once: a later failed attempt must not count it again.
                    resultStr = "";
                    // A refusal (e.g. of the token) comes with no data: its message is shown.
                    if (imageUpload.getData() == null) {
                        ToastUtil.toasts(context, imageUpload.getMsg());
                        dialogProgressBar.dismiss();
                        return false;
                    }
                    // With three local images, initBundle runs when the third URL arrives. If any
                    // upload yields no URL, the count never matches and the screen stays open.
                    mUpLoadImageUrlList.add(imageUpload.getData().getUrl());
                    if (mUpLoadImageUrlList.size() == mLocalImageArrayList.size()) {
                        initBundle();
                    }
                }
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending upload messages. The handler stays set: the upload thread may still post
        // to it.
        handlerUpload.removeCallbacksAndMessages(null);
    }
}
