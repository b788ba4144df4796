/*
 * Runs the phone-number login screen: the user requests an SMS code, then signs in with number and
 * code, or signs in through WeChat authorization instead. Clicks arrive in onViewClicked, which
 * builds request maps and hands them to the SMS, login or WeChat presenters. The presenters answer
 * through the view callbacks GetSms, LoginSms, LoginWX and DialogStatus. A successful login stores
 * the user's data through SpUtil, sends a push registration through JPush and opens Act_Main. The
 * fields num, telephone and UnionId carry state from a click to its later callback, and the
 * TextChange watcher reads num to decide whether the code button may be enabled.
 */
package com.quavero.tbsbusinessplus.module.login.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavero.tbsbusinessplus.R;
import com.quavero.tbsbusinessplus.module.aamodel.Model;
import com.quavero.tbsbusinessplus.module.login.bean.User;
import com.quavero.tbsbusinessplus.module.login.presenter.impl.GetSmsPresenter;
import com.quavero.tbsbusinessplus.module.login.presenter.impl.LoginSmsPresenter;
import com.quavero.tbsbusinessplus.module.login.presenter.impl.LoginWXPresenter;
import com.quavero.tbsbusinessplus.module.login.view.IGetSmsView;
import com.quavero.tbsbusinessplus.module.login.view.ILoginSmsView;
import com.quavero.tbsbusinessplus.module.login.view.ILoginWXView;
import com.quavero.tbsbusinessplus.module.main.presenter.impl.JPushPresenter;
import com.quavero.tbsbusinessplus.module.main.ui.Act_Main;
import com.quavero.tbsbusinessplus.module.main.view.IJPushView;
import com.quavero.tbsbusinessplus.utils.Expression;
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

/**
 * -------------------------------------------------
 * Class Declaration: 手机登录。
 * <p>
 */
public class Act_Login_Tele extends PermissionActivity implements IGetSmsView, ILoginSmsView, ILoginWXView, IJPushView {

    @BindView(R.id.tv_toolbar)
    TextView tvToolbar;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_account)
    ClearEditText etAccount;
    @BindView(R.id.et_sms)
    ClearEditText etSms;
    @BindView(R.id.btn_sms)
    Button btnSms;
    @BindView(R.id.btn_login)
    Button btnLogin;
    UMShareConfig umShareConfig;
    UMShareAPI umShareAPI;
    JPushPresenter jPushPresenter;
    GetSmsPresenter getSmsPresenter;
    LoginSmsPresenter loginSmsPresenter;
    LoginWXPresenter loginWXPresenter;
    String telephone;
    /**
     * WeChat union ID from the last completed authorization; LoginWX() sends it, and
     * LoginWX(BaseObject) saves it as the login account on success.
     */
    String UnionId;
    int num = 0;//标记：0可点击，1不可点击。
    /**
     * Running code countdown, kept so onDestroy can cancel it; null until the first successful
     * code request.
     */
    CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_login_tele);
        // Binding must come before initToolBar and initListener, because both use the bound views.
        ButterKnife.bind(this);
        initToolBar();
        initListener();
    }

    /**
     * -------------------------------------------------
     * 初始化UI
     * <p>
     */
    private void initListener() {
        umShareConfig = new UMShareConfig();
        // Sets the share config to require authorization when user info is requested; WXUnionId
        // uses this same API instance.
        umShareConfig.isNeedAuthOnGetUserInfo(true);
        umShareAPI = UMShareAPI.get(context);
        umShareAPI.setShareConfig(umShareConfig);
        // Each presenter gets its own Model and this activity as its view, so its results come
        // back through the matching callback below.
        jPushPresenter = new JPushPresenter(new Model(), this);
        getSmsPresenter = new GetSmsPresenter(new Model(), this);
        loginSmsPresenter = new LoginSmsPresenter(new Model(), this);
        loginWXPresenter = new LoginWXPresenter(new Model(), this);
        // Login stays disabled until TextChange sees a valid 11-digit mobile number and a
        // 6-character code.
        btnLogin.setEnabled(false);
        // One watcher serves both fields, so an edit in either one re-checks both buttons.
        TextChange textChange = new TextChange();
        etAccount.addTextChangedListener(textChange);
        etSms.addTextChangedListener(textChange);
    }

    /**
     * -------------------------------------------------
     * 初始化ToolBar
     * <p>
     */
    private void initToolBar() {
        tvToolbar.setText("登录");
        toolbar.setTitle("");
        tvRight.setText("密码登录");
        setSupportActionBar(toolbar);
    }

    @OnClick({R.id.tv_right, R.id.btn_sms, R.id.btn_login, R.id.iv_third_weixin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right://密码登录
                skipActivity(context, Act_Login_Pswd.class);
                break;
            case R.id.btn_sms://获取验证码
                if (!TextUtils.isEmpty(etAccount.getText().toString().trim())) {
                    // The phone number is kept in telephone for the code request. The login tap
                    // sets it again to the number it sends, which LoginSms(BaseObject) saves as the
                    // login account.
                    if (etAccount.getText().toString().length() == 11) {
                        telephone = etAccount.getText().toString().trim();
                        GetSms(telephone);
                        // The progress dialog stays up until DialogStatus dismisses it.
                        dialogProgressBar.show();
                    } else {
                        ToastUtil.toasts(context, "请输入正确的手机号码");
                    }
                } else {
                    ToastUtil.toasts(context, "请输入您的手机号");
                }
                break;
            case R.id.btn_login://登录
                // No format check here; the button can only be tapped once TextChange has enabled
                // it.
                telephone = etAccount.getText().toString().trim();
                LoginSms(telephone, etSms.getText().toString().trim());
                dialogProgressBar.show();
                break;
            case R.id.iv_third_weixin://微信登录

                WXUnionId();
                break;
        }
    }

    /**
     * -------------------------------------------------
     * 微信授权。
     */
    private void WXUnionId() {
        umShareAPI.getPlatformInfo(context, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {
                // The union ID is read from the returned map under the key "unionid", and the
                // login request is sent straight after.
                UnionId = map.get("unionid");
                Log.e("微信的配置信息", "==================" + map.keySet());
                LoginWX();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
                // Clears the stored WeChat authorization, then picks the toast by whether WeChat
                // is installed on the device.
                umShareAPI.deleteOauth(context, SHARE_MEDIA.WEIXIN, null);
                if (umShareAPI.isInstall(context, SHARE_MEDIA.WEIXIN)) {
                    ToastUtil.toasts(context, "授权出错");
                } else {
                    ToastUtil.toasts(context, "未安装微信");
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int action) {
                umShareAPI.deleteOauth(context, SHARE_MEDIA.WEIXIN, null);
                ToastUtil.toasts(context, "取消微信登录");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share API and stops the countdown so onTick no longer updates btnSms after
        // the screen is destroyed.
        UMShareAPI.get(context).release();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void GetSms(BaseObject<String> baseObject) {
        ToastUtil.toasts(context, baseObject.getMsg());
        // Only status "200" starts the countdown; any other status just shows the server message.
        // Setting num to 1 keeps TextChange from re-enabling the code button while it counts down.
        if (baseObject.getStatus().equals("200")) {
            num = 1;
            downtime();
        }
    }

    @Override
    public void LoginSms(BaseObject<User> baseObject) {
        if (baseObject.getStatus().equals("200")) {
            ToastUtil.toasts(context, "登陆成功");
            // Login type "3" is stored for SMS login and "2" for WeChat login in
            // LoginWX(BaseObject); the account saved here is the number the login tap last sent.
            SpUtil.setUserLoginType(context, "3");
            SpUtil.setUserLoginAccount(context, telephone);
            saveUserInfo(baseObject.getData());
        } else {
            ToastUtil.toasts(context, baseObject.getMsg());
        }
    }

    @Override
    public void LoginWX(BaseObject<User> baseObject) {
        if (baseObject.getStatus().equals("200")) {
            ToastUtil.toasts(context, "登陆成功");
            SpUtil.setUserLoginType(context, "2");
            SpUtil.setUserLoginAccount(context, UnionId);
            saveUserInfo(baseObject.getData());
        } else {
            // A rejected WeChat login also drops the stored authorization, as the error and cancel
            // paths in WXUnionId do.
            UMShareAPI.get(context).deleteOauth(context, SHARE_MEDIA.WEIXIN, null);
            ToastUtil.toasts(context, baseObject.getMsg());
        }
    }

    @Override
    public void DialogStatus(int flag, String msg) {
        dialogProgressBar.dismiss();
        if (flag == 1) {
            ToastUtil.toasts(context, "服务器连接失败，请检查网络");
        }
    }

    /**
     * -------------------------------------------------
     * 保存登录者的信息。
     * <p>
     */
    private void saveUserInfo(User data) {
        SpUtil.setUserId(context, data.getUid());
        SpUtil.setCompanyId(context, data.getCompany_id());
        SpUtil.setCellPhone(context, data.getCellphone());
        SpUtil.setCellPhoneCheck(context, data.getCellphone_check());
        SpUtil.setWechatCheck(context, data.getWechat_check());
        SpUtil.setNickname(context, data.getNickname());
        SpUtil.setIcon(context, data.getIcon());
        SpUtil.setGender(context, data.getGender());
        // The grade is turned into text with String.valueOf before it is stored.
        SpUtil.setGrade(context, String.valueOf(data.getGrade()));
        // JPush must run after setUserId above, because it only sends when the stored user ID is
        // non-empty.
        JPush();
        skipActivity(context, Act_Main.class);
    }

    /**
     * -------------------------------------------------
     * 获取验证码倒计时
     * <p>
     */
    private void downtime() {
        // 60000 ms in total with a tick every 1000 ms; integer division shows whole seconds, so
        // 42700 ms left reads as 42.
        countDownTimer = new CountDownTimer(60000, 1000) {
            /**
             * @param millisUntilFinished The amount of time until finished.
             */
            @Override
            public void onTick(long millisUntilFinished) {
                btnSms.setText("还剩" + millisUntilFinished / 1000 + "秒");
                btnSms.setEnabled(false);
                btnSms.setBackgroundResource(R.drawable.round_gray_null_10);
            }

            @Override
            public void onFinish() {
                btnSms.setText("获取验证码");
                // Resetting num lets TextChange enable the button again on later edits; here the
                // button is enabled directly, without re-checking the number.
                num = 0;
                btnSms.setEnabled(true);
                btnSms.setBackgroundResource(R.drawable.btn_theme_null_10);
            }
        }.start();
    }

    /**
     * -------------------------------------------------
     * 获取验证码。
     * <p>
     *
     * @param account
     */
    private void GetSms(String account) {
        Map<String, Object> fields = new HashMap<>();
        // Each request carries the token from PswdUtil.getTBSToken() plus the phone number under
        // "cellphone".
        fields.put("token", PswdUtil.getTBSToken());
        fields.put("cellphone", account);
        getSmsPresenter.GetSms(fields);
    }

    /**
     * -------------------------------------------------
     * 验证码登录。
     * <p>
     */
    private void LoginSms(String account, String pass) {
        HashMap<String, Object> fields = new HashMap<>();
        fields.put("token", PswdUtil.getTBSToken());
        fields.put("cellphone", account);
        fields.put("verify_code", pass);
        // Both login requests send client_type "1" and the stored JPush ID as device_id.
        fields.put("client_type", "1");
        fields.put("device_id", SpUtil.getJPushId(context));
        loginSmsPresenter.LoginSms(fields);
    }

    /**
     * -------------------------------------------------
     * 微信授权登录。
     * <p>
     */
    private void LoginWX() {
        HashMap<String, Object> fields = new HashMap<>();
        fields.put("token", PswdUtil.getTBSToken());
        fields.put("unionid", UnionId);
        fields.put("client_type", "1");
        fields.put("device_id", SpUtil.getJPushId(context));
        loginWXPresenter.LoginWX(fields);
    }

    /**
     * -------------------------------------------------
     * 极光推送。
     * <p>
     */
    private void JPush() {
        // Skips the push registration when no user ID is stored.
        if (!SpUtil.getUserId(context).isEmpty()) {
            Map<String, Object> fields = new HashMap<>();
            fields.put("token", PswdUtil.getTBSToken());
            fields.put("company_id", SpUtil.getCompanyId(context));
            fields.put("system_type", "1");
            fields.put("device_id", SpUtil.getJPushId(context));
            jPushPresenter.JPush(fields);
        }
    }

    /**
     * The push registration result is not used.
     */
    @Override
    public void JPush(BaseObject<String> baseObject) {

    }

    class TextChange implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Both buttons stay gray and disabled unless the account text is exactly 11 characters
            // and passes Expression.isMobile; a 10-digit entry disables both, whatever the code
            // field holds.
            if (etAccount.getText().toString().length() == 11 && Expression.isMobile(etAccount.getText().toString())) {
                // With a valid number the code button follows num: enabled at 0, kept disabled at
                // 1 while the countdown runs.
                if (num == 0) {
                    btnSms.setEnabled(true);
                    btnSms.setBackgroundResource(R.drawable.btn_theme_null_10);
                } else {
                    btnSms.setEnabled(false);
                    btnSms.setBackgroundResource(R.drawable.round_gray_null_10);
                }
                // Login needs exactly 6 characters in the code field; the length is taken
                // untrimmed, so spaces count.
                if (etSms.getText().length() == 6) {
                    btnLogin.setEnabled(true);
                    btnLogin.setBackgroundResource(R.drawable.btn_theme_null_10);
                } else {
                    btnLogin.setEnabled(false);
                    btnLogin.setBackgroundResource(R.drawable.round_gray_null_10);
                }
            } else {
                btnSms.setEnabled(false);
                btnSms.setBackgroundResource(R.drawable.round_gray_null_10);
                btnLogin.setEnabled(false);
                btnLogin.setBackgroundResource(R.drawable.round_gray_null_10);
            }
        }
    }
}
