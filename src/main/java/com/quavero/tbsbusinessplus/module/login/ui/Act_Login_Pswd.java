/*
 * Runs a login screen that offers two ways to sign in: account and password, or WeChat through the
 * Umeng share SDK. Clicks reach onViewClicked through the generated binding. The password path
 * hashes the trimmed password with PswdUtil.md5 and passes a parameter map to LoginPswdPresenter.
 * The WeChat path first fetches platform info to get a union id, then calls LoginWXPresenter. The
 * presenters answer through LoginPswd, LoginWX and DialogStatus; on status "200" the login type
 * and credential go to SpUtil, and saveUserInfo stores the user, registers the device and moves on
 * to Act_Main.
 */
package com.quavero.tbsbusinessplus.module.login.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavero.tbsbusinessplus.R;
import com.quavero.tbsbusinessplus.module.aamodel.Model;
import com.quavero.tbsbusinessplus.module.login.bean.User;
import com.quavero.tbsbusinessplus.module.login.presenter.impl.LoginPswdPresenter;
import com.quavero.tbsbusinessplus.module.login.presenter.impl.LoginWXPresenter;
import com.quavero.tbsbusinessplus.module.login.view.ILoginPswdView;
import com.quavero.tbsbusinessplus.module.login.view.ILoginWXView;
import com.quavero.tbsbusinessplus.module.main.presenter.impl.JPushPresenter;
import com.quavero.tbsbusinessplus.module.main.ui.Act_Main;
import com.quavero.tbsbusinessplus.module.main.view.IJPushView;
import com.quavero.tbsbusinessplus.utils.PswdUtil;
import com.quavero.tbsbusinessplus.utils.SpUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.wolf.frame.base.PermissionActivity;
import com.wolf.frame.bean.BaseObject;
import com.wolf.frame.utils.ToastUtil;
import com.wolf.frame.widget.ClearEditText;

import java.util.HashMap;
import java.util.Map;

public class Act_Login_Pswd extends PermissionActivity implements ILoginPswdView, ILoginWXView, IJPushView {
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_account)
    ClearEditText etAccount;
    @BindView(R.id.et_pswd)
    ClearEditText etPswd;
    @BindView(R.id.cb_see)
    CheckBox cbSee;
    @BindView(R.id.btn_login)
    Button btnLogin;
    UMShareAPI umShareAPI;
    UMShareConfig umShareConfig;
    /**
     * Set in onViewClicked just before the password request is sent, and read back in the
     * LoginPswd callback, which stores it as the login account.
     */
    String MD5Pswd;
    /**
     * Filled from the "unionid" entry of the WeChat platform info. It is sent by LoginWX() and
     * stored by the LoginWX callback on success.
     */
    String UnionId;
    LoginPswdPresenter loginPswdPresenter;
    LoginWXPresenter loginWXPresenter;
    JPushPresenter jPushPresenter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar)
    TextView tvToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_login_pswd);
        // Binding has to follow setContentView so the views exist, and has to precede initToolBar
        // and initListener, which both use bound fields.
        ButterKnife.bind(this);
        initToolBar();
        initListener();
    }

    /**
     * Each presenter gets its own Model. A single TextChange instance watches both fields, so
     * either edit re-checks the pair.
     */
    private void initListener() {
        //友盟初始化
        umShareConfig = new UMShareConfig();
        umShareConfig.isNeedAuthOnGetUserInfo(true);
        umShareAPI = UMShareAPI.get(context);
        // The config must be applied before any getPlatformInfo call in WXUnionId uses umShareAPI.
        umShareAPI.setShareConfig(umShareConfig);
        jPushPresenter = new JPushPresenter(new Model(), this);
        loginPswdPresenter = new LoginPswdPresenter(new Model(), this);
        loginWXPresenter = new LoginWXPresenter(new Model(), this);
        // Starts disabled because the watcher runs only after a text change, and both fields start
        // empty.
        btnLogin.setEnabled(false);
        TextChange textChange = new TextChange();
        etAccount.addTextChangedListener(textChange);
        etPswd.addTextChangedListener(textChange);
    }

    private void initToolBar() {
        tvToolbar.setText("登录");
        // An empty title keeps the toolbar's own title from showing beside the text in tvToolbar.
        toolbar.setTitle("");
        tvRight.setText("手机号登录");
        setSupportActionBar(toolbar);
    }

    /**
     * Every id listed here is also wired to this method by Act_Login_Pswd_ViewBinding.
     */
    @OnClick({R.id.iv_third_weixin, R.id.cb_see, R.id.btn_login, R.id.tv_right, R.id.tv_forgetpswd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_third_weixin:
                WXUnionId();
                break;
            case R.id.cb_see:
                // The checkbox state picks a visible or a masked password input type. setSelection
                // then puts the cursor back at the end of the text after the type change.
                if (cbSee.isChecked()) {
                    etPswd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    etPswd.setSelection(etPswd.getText().length());
                } else {
                    etPswd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    etPswd.setSelection(etPswd.getText().length());
                }
                break;
            case R.id.btn_login:
                // The password is trimmed before hashing and the account is trimmed too, so
                // surrounding spaces never reach the server.
                MD5Pswd = PswdUtil.md5(etPswd.getText().toString().trim());
                LoginPswd(etAccount.getText().toString().trim(), MD5Pswd);
                // The progress dialog stays up until DialogStatus dismisses it.
                dialogProgressBar.show();
                break;
            case R.id.tv_right:
                skipActivity(context, Act_Login_Tele.class);
                break;
            case R.id.tv_forgetpswd:
                showActivity(context, Act_Forget_Tele.class);
                break;
        }
    }

    /**
     * 微信找UnionId
     */
    private void WXUnionId() {
        umShareAPI.getPlatformInfo(context, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {
                // Only the "unionid" entry is used. The key set is logged so the fields the
                // platform returned can be seen.
                UnionId = map.get("unionid");
                Log.e("微信的配置信息", "==================" + map.keySet());
                LoginWX();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
                // Clears the stored WeChat authorization so the next tap starts over. isInstall
                // then tells a missing app apart from another failure.
                umShareAPI.deleteOauth(context, SHARE_MEDIA.WEIXIN, null);
                if (umShareAPI.isInstall(context, SHARE_MEDIA.WEIXIN)) {
                    ToastUtil.toasts(context, "授权出错");
                } else {
                    ToastUtil.toasts(context, "未安装微信");
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int action) {
                // A cancel also clears the authorization, just as an error does.
                umShareAPI.deleteOauth(context, SHARE_MEDIA.WEIXIN, null);
                ToastUtil.toasts(context, "取消微信登录");
            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the SDK instance when the screen is destroyed.
        UMShareAPI.get(context).release();
    }

    @Override
    public void LoginPswd(BaseObject<User> object) {
        // Status is compared as the string "200". Login type "1" marks a password login and "2"
        // marks a WeChat login.
        if (object.getStatus().equals("200")) {
            ToastUtil.toasts(context, "登陆成功");
            SpUtil.setUserLoginType(context, "1");
            SpUtil.setUserLoginAccount(context, MD5Pswd);
            saveUserInfo(object.getData());
        } else {
            ToastUtil.toasts(context, object.getMsg());
        }
    }

    @Override
    public void LoginWX(BaseObject<User> object) {
        if (object.getStatus().equals("200")) {
            ToastUtil.toasts(context, "登陆成功");
            SpUtil.setUserLoginType(context, "2");
            SpUtil.setUserLoginAccount(context, UnionId);
            saveUserInfo(object.getData());
        } else {
            // A rejected WeChat login also drops the authorization, so the next attempt asks
            // again.
            UMShareAPI.get(context).deleteOauth(context, SHARE_MEDIA.WEIXIN, null);
            ToastUtil.toasts(context, object.getMsg());
        }
    }

    @Override
    public void DialogStatus(int type, String info) {
        // The dialog is dismissed for every type. Only type 1 adds the connection-failure toast.
        dialogProgressBar.dismiss();
        if (type == 1) {
            ToastUtil.toasts(context, "服务器连接失败，请检查网络");
        }
    }

    @Override
    public void JPush(BaseObject<String> object) {
    }

    /**
     * 保存用户信息
     */
    private void saveUserInfo(User user) {
        // All fields are stored before JPush() runs, because JPush() reads the user id and company
        // id back from SpUtil. Grade is stored as a string through String.valueOf.
        SpUtil.setUserId(context, user.getUid());
        SpUtil.setCompanyId(context, user.getCompany_id());
        SpUtil.setCellPhone(context, user.getCellphone());
        SpUtil.setCellPhoneCheck(context, user.getCellphone_check());
        SpUtil.setWechatCheck(context, user.getWechat_check());
        SpUtil.setNickname(context, user.getNickname());
        SpUtil.setIcon(context, user.getIcon());
        SpUtil.setGender(context, user.getGender());
        SpUtil.setGrade(context, String.valueOf(user.getGrade()));
        JPush();
        skipActivity(context, Act_Main.class);
    }

    /**
     * 账号密码登陆
     */
    private void LoginPswd(String account, String pswd) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", PswdUtil.getTBSToken());
        map.put("user_name", account);
        map.put("password", pswd);
        map.put("client_type", "1");
        map.put("device_id", SpUtil.getJPushId(context));
        loginPswdPresenter.LoginPswd(map);
    }

    /**
     * 微信登陆
     */
    private void LoginWX() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", PswdUtil.getTBSToken());
        map.put("unionid", UnionId);
        map.put("client_type", "1");
        map.put("device_id", SpUtil.getJPushId(context));
        loginWXPresenter.LoginWX(map);
    }

    private void JPush() {
        // Registration is sent only when a user id is stored. An empty id, for example one that
        // saveUserInfo stored as "", skips the request.
        if (!SpUtil.getUserId(context).isEmpty()){
            Map<String, Object> map = new HashMap<>();
            map.put("token", PswdUtil.getTBSToken());
            map.put("company_id", SpUtil.getCompanyId(context));
            map.put("system_type", "1");
            map.put("device_id", SpUtil.getJPushId(context));
            jPushPresenter.JPush(map);
        }
    }

    /**
     * Enables the login button and switches its background only while both fields are non-empty.
     */
    class TextChange implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The lengths are not trimmed. An account "a" with a password of one space enables the
            // button, although the click then hashes an empty trimmed password.
            if (etAccount.getText().toString().length() > 0 && etPswd.getText().toString().length() > 0) {
                btnLogin.setEnabled(true);
                btnLogin.setBackgroundResource(R.drawable.btn_theme_null_10);
            } else {
                btnLogin.setEnabled(false);
                btnLogin.setBackgroundResource(R.drawable.round_gray_null_10);
            }
        }
    }
}
