/*
 * Runs an in-app update from an UpdateInfo. showNoticeDialog shows the release notes in a
 * Dialog_Update, and agreeing (or pressing the forced button) opens a progress dialog and starts
 * downloadAPK on a worker thread. The worker streams the APK into the app's external downloads
 * folder and reports through mHandler, which moves the progress bar, closes the dialog and calls
 * installAPK when the download ends. installAPK launches the system installer only after
 * isSignedAsInstalledApp matches the file to this app. progress, saveFileName and cancelFlag are
 * shared between the worker and the handler's thread.
 */
package com.quavero.tbsbusinessplus.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.quavero.tbsbusinessplus.R;
import com.quavero.tbsbusinessplus.module.main.bean.UpdateInfo;
import com.quavero.tbsbusinessplus.widget.Dialog_Update;
import com.wolf.frame.utils.DateUtil;
import com.wolf.frame.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/**
 * 升级管理类
 */
public class UpdateManager {
    private Context mContext;
    private String apkUrl = "";//APK下载地址
    private ProgressBar mProgress;//进度条
    /**
     * Written by the download thread just before each DOWNLOADING message and read by the handler.
     * It is bytes received so far divided by the content length, times 100, truncated, so 1024 of
     * 2500 bytes gives 40.
     */
    private int progress;//进度值
    // 下载更新
    private static final int DOWNLOADING = 1;
    // 下载完毕
    private static final int DOWNLOADED = 2;
    // 下载失败
    private static final int DOWNLOAD_FAILED = 3;

    private String savePath; // 下载文件保存地址
    /**
     * Set by the download thread and read by installAPK, so installAPK only finds a file once a
     * download has reached that point.
     */
    private String saveFileName = ""; // 下载文件保存全路径, 这里用日期命名

    // 是否取消更新
    private volatile boolean cancelFlag = false;
    /**
     * Built in showDownloadDialog and closed by the handler when the download ends, whether it
     * succeeded or failed.
     */
    AlertDialog alertDialog;
    private ArrayList<String> descriptionList = new ArrayList<>();//升级详情
    private String updateDescription = "";//升级详情
    /**
     * Compared with "1" in showDownloadDialog to leave out the cancel button, and passed to
     * Dialog_Update.setForce.
     */
    private String forceUpdate;//是否强制升级

    /**
     * 构造
     */
    public UpdateManager(Context context, UpdateInfo info) {
        this.mContext = context;
        this.apkUrl = info.getApk_url();
        this.descriptionList = info.getContent();
        this.forceUpdate = info.getType();
    }

    /**
     * 统一升级对话框
     */
    Dialog_Update dialogUpdate;

    /**
     * Builds a new Dialog_Update on every call and keeps it in dialogUpdate. The handler shows
     * that same dialog again after a failed download, so this method has to have run before any
     * download.
     */
    public void showNoticeDialog() {
        // Every entry ends with a newline, so ["a","b","c"] becomes "a\nb\nc\n".
        updateDescription = "";
        for (int i = 0; i < descriptionList.size(); i++) {
            updateDescription = updateDescription + descriptionList.get(i) + "\n";
        }
        dialogUpdate = new Dialog_Update(mContext);
        dialogUpdate.setMessage(updateDescription);
        dialogUpdate.setForce(forceUpdate);
        dialogUpdate.setAgreeListener(new Dialog_Update.OnAgreeListener() {
            @Override
            public void OnAgreeClick() {
                dialogUpdate.dismiss();
                showDownloadDialog();
            }
        });
        dialogUpdate.setDisAgreeListener(new Dialog_Update.OnDisAgreeListener() {
            @Override
            public void OnDisAgreeClick() {
                dialogUpdate.dismiss();
                // 记录关闭升级提示的时间
                SpUtil.setUpdate(mContext, DateUtil.getNowDate("yyyy-MM-dd HH:mm:ss"));
            }
        });
        // The forced-update button takes the same path as agreeing: it closes the notice and
        // starts the download.
        dialogUpdate.setForceListener(new Dialog_Update.OnForceListener() {
            @Override
            public void OnForceClick() {
                dialogUpdate.dismiss();
                showDownloadDialog();
            }
        });
        dialogUpdate.show();
    }

    /**
     * 显示下载对话框
     */
    public void showDownloadDialog() {
        // When the update is forced ("1"), no cancel button is added. Together with
        // setCancelable(false), the dialog then only closes once the download has finished or
        // failed.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("正在更新");
        View v = LayoutInflater.from(mContext).inflate(R.layout.dialog_updateprogress, null);
        mProgress = v.findViewById(R.id.progress_update); // 进度条
        builder.setView(v);
        if (!forceUpdate.equals("1")) {
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // The download loop checks this flag only after writing each chunk, so it
                    // stops once the chunk in progress is written. No DOWNLOADED message follows,
                    // so nothing is installed and the partly written file stays on disk.
                    cancelFlag = true;
                }
            });
        }
        alertDialog = builder.create();
        alertDialog.setCancelable(false);
        alertDialog.show();
        // 下载文件
        downloadAPK();
    }

    /**
     * 下载APK文件
     */
    public void downloadAPK() {
        // Cleared first so that a cancel from an earlier download does not end this one after its
        // first chunk.
        cancelFlag = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(apkUrl);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.connect();
                    // 获取总长度
                    int length = conn.getContentLength();
                    // 输入流
                    InputStream ins = conn.getInputStream();

                    savePath = mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/TBSUpdate/";
                    File file = new File(savePath);
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    // The file is named after the current day as yyyyMMdd.apk, so a second
                    // download on the same day overwrites the first file.
                    saveFileName = savePath + new SimpleDateFormat("yyyyMMdd").format(new Date()) + ".apk";

                    File apkFile = new File(saveFileName);
                    FileOutputStream fos = new FileOutputStream(apkFile);

                    int count = 0;
                    byte[] buffer = new byte[1024];
                    // Each pass reads up to 1024 bytes, updates count and progress, and posts
                    // DOWNLOADING before testing for the end. A read of 0 or -1 posts DOWNLOADED
                    // and leaves the loop without writing; otherwise the chunk is written and the
                    // loop repeats until cancelFlag is set. For 2500 bytes, reads of 1024, 1024
                    // and 452 give progress 40, 81 and 100.
                    do {
                        int numread = ins.read(buffer);
                        count += numread;
                        progress = (int) (((float) count / length) * 100);
                        // 下载进度
                        mHandler.sendEmptyMessage(DOWNLOADING);
                        if (numread <= 0) {
                            // 下载完毕通知安装
                            mHandler.sendEmptyMessage(DOWNLOADED);
                            break;
                        }
                        fos.write(buffer, 0, numread);
                    } while (!cancelFlag);
                    fos.close();
                    ins.close();
                } catch (Exception e) {
                    // Any failure, from URL to write, closes the progress dialog and shows the
                    // prompt again, so the download can be retried.
                    mHandler.sendEmptyMessage(DOWNLOAD_FAILED);
                    e.printStackTrace();
                }
            }
        }).start();
    }

    //更新进度条
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOADING:
                    mProgress.setProgress(progress);
                    break;
                case DOWNLOADED:
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                    installAPK();
                    break;
                case DOWNLOAD_FAILED:
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                    ToastUtil.toasts(mContext, "网络断开，请稍候再试");
                    dialogUpdate.show();
                    break;
            }
        }
    };

    /**
     * 下载完成后自动安装
     */
    public void installAPK() {
        // Returns without any message if the file is missing. A file whose package name or
        // signatures don't match this app is deleted and reported by a toast instead of being
        // installed.
        File apkFile = new File(saveFileName);
        if (!apkFile.exists()) {
            return;
        }
        if (!isSignedAsInstalledApp(apkFile)) {
            apkFile.delete();
            ToastUtil.toasts(mContext, "安装包校验失败，请稍候再试");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From API 24 the installer is given a content URI from FileProvider. Its authority is the
        // package name plus ".fileProvider" and has to match a provider declared for the app.
        // Older versions take a plain file URI.
        if (Build.VERSION.SDK_INT >= 24) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);// 授予读取URI的权限
            Uri contentUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileProvider", apkFile);//apkFile本地文件
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.parse("file://" + apkFile.toString()), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }

    /**
     * 校验安装包的包名和签名与当前应用一致
     */
    private boolean isSignedAsInstalledApp(File apkFile) {
        try {
            PackageManager pm = mContext.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo own = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || own.signatures == null || own.signatures.length == 0) {
                return false;
            }
            return mContext.getPackageName().equals(archive.packageName)
                    && Arrays.equals(archive.signatures, own.signatures);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
