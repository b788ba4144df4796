/*
 * Shows the signed-in user's nickname, phone and WeChat rows and lets the user bind the phone or
 * WeChat when its stored check value is "0". A phone bind runs in Act_User_BindTele and comes back
 * through onActivityResult with result 6666. A WeChat bind first authorizes through UMShareAPI,
 * then sends the unionid with the day token and user id through BindWXPresenter; the outcome comes
 * back through the IBindWXView callbacks BindWX(BaseObject) and DialogStatus. A bind that succeeds
 * ends with notifyDataSetChanged, so the rows re-read the stored values.
 */
package com.quavero.tbsbusinessplus.module.user.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavero.tbsbusinessplus.R;
import com.quavero.tbsbusinessplus.module.aamodel.Model;
import com.quavero.tbsbusinessplus.module.user.adapter.Adapter_Info;
import com.quavero.tbsbusinessplus.module.user.presenter.impl.BindWXPresenter;
import com.quavero.tbsbusinessplus.module.user.view.IBindWXView;
import com.quavero.tbsbusinessplus.utils.PswdUtil;
import com.quavero.tbsbusinessplus.utils.SpUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.wolf.frame.base.BaseActivity;
import com.wolf.frame.base.inter.OnItemClickListener;
import com.wolf.frame.bean.BaseObject;
import com.wolf.frame.utils.ToastUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人信息。Opened from Frag_User's header. Rows come from Adapter_Info (0 nickname, 1 phone,
 * 2 WeChat, values read from SpUtil). An unbound phone row opens Act_User_BindTele; an unbound
 * WeChat row signs in with WeChat and binds its unionid.
 */
public class Act_User_Info extends BaseActivity implements IBindWXView {

    /**
     * Request code for Act_User_BindTele, which answers 6666 after a successful bind.
     */
    private static final int REQUEST_BIND_TELE = 100;

    TextView tvToolbar;
    Toolbar toolbar;
    RecyclerView recyclerview;

    /**
     * Refreshed after either bind succeeds; its rows take their text from SpUtil, not from this
     * activity.
     */
    Adapter_Info adapterInfo;
    /**
     * Created in initListener with this activity as its view, and disposed in onDestroy.
     */
    BindWXPresenter bindWXPresenter;
    /**
     * Positions in the click listener refer to this order: 1 is the phone row and 2 is the WeChat
     * row. Reordering the labels means moving those checks too.
     */
    List<String> infoList = Arrays.asList("昵称", "手机号", "微信");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user_info);
        tvToolbar = findViewById(R.id.tv_toolbar);
        toolbar = findViewById(R.id.toolbar);
        recyclerview = findViewById(R.id.recyclerview);
        // Both init methods use the views found above, so they must run after the findViewById
        // calls.
        initToolBar();
        initListener();
    }

    private void initToolBar() {
        tvToolbar.setText("个人信息");
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // Only valid after setSupportActionBar on the line above installs the toolbar; the up
        // arrow it enables arrives in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void initListener() {
        bindWXPresenter = new BindWXPresenter(new Model(), this);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        adapterInfo = new Adapter_Info(context, infoList);
        // The listener is set before the adapter is attached, so every row binds with it.
        adapterInfo.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View view, Integer position) {
                // Only unbound rows act; bound rows and the nickname row do nothing.
                if (position == 1 && SpUtil.getCellPhoneCheck(context).equals("0")) {
                    // The request code lets onActivityResult tell this reply apart from others.
                    startActivityForResult(new Intent(context, Act_User_BindTele.class), REQUEST_BIND_TELE);
                } else if (position == 2 && SpUtil.getWechatCheck(context).equals("0")) {
                    // A tap while an authorization is still pending starts another getPlatformInfo
                    // call, because nothing here blocks repeat taps.
                    WXUnionId();
                }
            }
        });
        recyclerview.setAdapter(adapterInfo);
    }

    /**
     * 微信授权，成功后绑定 unionid。
     */
    private void WXUnionId() {
        final UMShareAPI umShareAPI = UMShareAPI.get(context);
        umShareAPI.getPlatformInfo(context, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {
                // If the map has no "unionid" key, null goes into the request unchanged. The
                // request is sent first and the progress bar shows afterwards; DialogStatus
                // dismisses it.
                BindWX(map.get("unionid"));
                dialogProgressBar.show();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
                // Auth is cleared so the next tap authorizes again.
                umShareAPI.deleteOauth(context, SHARE_MEDIA.WEIXIN, null);
                // isInstall separates a missing WeChat app from other authorization failures, so
                // the user sees which case applies.
                if (umShareAPI.isInstall(context, SHARE_MEDIA.WEIXIN)) {
                    ToastUtil.toasts(context, "授权出错");
                } else {
                    ToastUtil.toasts(context, "未安装微信");
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int action) {
                // Clearing the auth on cancel as well means the next tap authorizes from the
                // start.
                umShareAPI.deleteOauth(context, SHARE_MEDIA.WEIXIN, null);
                ToastUtil.toasts(context, "取消微信登录");
            }
        });
    }

    /**
     * 绑定微信
     */
    private void BindWX(String unionid) {
        // The token is an md5 of the app key plus today's yyyyMMdd date, so it changes at
        // midnight. Example: on a day formatted as 20240101, the hashed text is the key followed
        // by 20240101.
        Map<String, Object> params = new HashMap<>();
        params.put("token", PswdUtil.getTBSToken());
        params.put("uid", SpUtil.getUserId(context));
        params.put("unionid", unionid);
        bindWXPresenter.BindWX(params);
    }

    @Override
    public void BindWX(BaseObject<String> stringBaseObject) {
        // The status is compared as the string "200"; any other value counts as a failure.
        if (stringBaseObject.getStatus().equals("200")) {
            // Adapter_Info reads the check value, so the row shows 已绑定 after the refresh.
            SpUtil.setWechatCheck(context, "1");
            adapterInfo.notifyDataSetChanged();
        } else {
            // On a refused bind the auth is dropped, so a retry asks WeChat again instead of
            // reusing the same authorization.
            UMShareAPI.get(context).deleteOauth(context, SHARE_MEDIA.WEIXIN, null);
        }
        // The server's message is shown for both success and failure.
        ToastUtil.toasts(context, stringBaseObject.getMsg());
    }

    @Override
    public void DialogStatus(int flag, String msg) {
        // Dismisses for every flag; only flag 1 adds the network-failure toast.
        dialogProgressBar.dismiss();
        if (flag == 1) {
            ToastUtil.toasts(context, "服务器连接失败，请检查网络");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Act_User_BindTele has already saved the number and its check value into SpUtil.
        if (requestCode == REQUEST_BIND_TELE && resultCode == 6666) {
            adapterInfo.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Returns true for every item, so no menu item reaches the default handling.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the presenter here lets it drop any pending request tied to this screen.
        bindWXPresenter.dispose();
        // Releases the share API state that getPlatformInfo used for this context.
        UMShareAPI.get(context).release();
    }
}
