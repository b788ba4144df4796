/*
 * First step of the password reset. The user enters an 11-digit phone number, and the SMS button
 * calls CheckUser; a "200" reply chains a GetSms request for the same number, and a successful
 * send starts a 60-second countdown that locks the button. The Next button sends the number and
 * code to CheckSms; success opens Act_Forget_Pswd with both values and finishes this screen. The
 * fields telephone, smscode and num carry state between the click handler, the presenter callbacks
 * and the TextChange watcher.
 */
package com.quavero.tbsbusinessplus.module.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavero.tbsbusinessplus.R;
import com.quavero.tbsbusinessplus.module.aamodel.Model;
import com.quavero.tbsbusinessplus.module.login.presenter.impl.CheckSmsPresenter;
import com.quavero.tbsbusinessplus.module.login.presenter.impl.CheckUserPresenter;
import com.quavero.tbsbusinessplus.module.login.presenter.impl.GetSmsPresenter;
import com.quavero.tbsbusinessplus.module.login.view.ICheckSmsView;
import com.quavero.tbsbusinessplus.module.login.view.ICheckUserView;
import com.quavero.tbsbusinessplus.module.login.view.IGetSmsView;
import com.quavero.tbsbusinessplus.utils.Expression;
import com.quavero.tbsbusinessplus.utils.PswdUtil;
import com.wolf.frame.base.PermissionActivity;
import com.wolf.frame.bean.BaseObject;
import com.wolf.frame.utils.ToastUtil;
import com.wolf.frame.widget.ClearEditText;

import java.util.HashMap;
import java.util.Map;

/**
 * 找回密码第一步 验证手机号
 */
public class Act_Forget_Tele extends PermissionActivity implements ICheckUserView, IGetSmsView, ICheckSmsView {
    @BindView(R.id.tv_toolbar)
    TextView tvToolbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_account)
    ClearEditText etAccount;
    @BindView(R.id.et_sms)
    ClearEditText etSms;
    @BindView(R.id.btn_sms)
    Button btnSms;
    @BindView(R.id.btn_next)
    Button btnNext;

    CheckUserPresenter checkUserPresenter;
    GetSmsPresenter getSmsPresenter;
    CheckSmsPresenter checkSmsPresenter;

    /**
     * 0 while the SMS button may be enabled. It is set to 1 after a successful GetSms and reset by
     * the countdown's onFinish. TextChange reads it, so editing during the countdown cannot
     * re-enable the button.
     */
    int num = 0;
    String smscode;
    /**
     * Set in onViewClicked and read by the CheckUser callback to chain GetSms, and by CheckSms to
     * forward the number.
     */
    String telephone;
    /**
     * Kept so onDestroy can cancel it. It stays null unless an SMS send has succeeded.
     */
    CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_forget_tele);
        ButterKnife.bind(this);
        initToolBar();
        initListener();
    }

    private void initListener() {
        checkUserPresenter = new CheckUserPresenter(new Model(), this);
        getSmsPresenter = new GetSmsPresenter(new Model(), this);
        checkSmsPresenter = new CheckSmsPresenter(new Model(), this);
        btnNext.setEnabled(false);
        TextChange textChange = new TextChange();
        etAccount.addTextChangedListener(textChange);
        // One watcher serves both fields, so an edit in either one re-evaluates both buttons.
        etSms.addTextChangedListener(textChange);
    }

    private void initToolBar() {
        tvToolbar.setText("手机验证");
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @OnClick({R.id.btn_sms, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sms:
                if (!TextUtils.isEmpty(etAccount.getText().toString().trim())) {
                    // The length test uses the untrimmed text, while the stored number below is
                    // trimmed.
                    if (etAccount.getText().toString().length() == 11) {
                        telephone = etAccount.getText().toString().trim();
                        CheckUser(telephone);
                        // This dialog stays visible through both CheckUser and the chained GetSms.
                        // It is dismissed by DialogStatus or by a failed CheckUser.
                        dialogProgressBar.show();
                    } else {
                        ToastUtil.toasts(context, "请输入正确的手机号码");
                    }

                } else {
                    ToastUtil.toasts(context, "请输入您的手机号");
                }
                break;
            case R.id.btn_next:
                // Uses the field's current text, not the number used when the SMS was requested.
                // The watcher enables Next only when the field holds an 11-character number that
                // passes Expression.isMobile and the code is 6 characters long.
                telephone = etAccount.getText().toString().trim();
                smscode = etSms.getText().toString().trim();
                CheckSms(telephone, smscode);
                dialogProgressBar.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void CheckUser(BaseObject<String> baseObject) {
        // On success the dialog is left open, because the GetSms request follows at once.
        if (baseObject.getStatus().equals("200")) {
            GetSms(telephone);
        } else {
            dialogProgressBar.dismiss();
            ToastUtil.toasts(context, baseObject.getMsg());
        }
    }

    @Override
    public void GetSms(BaseObject<String> baseObject) {
        // The server message is shown for both success and failure.
        ToastUtil.toasts(context, baseObject.getMsg());
        if (baseObject.getStatus().equals("200")) {
            // num is set before the countdown starts, so the watcher keeps the SMS button disabled
            // while the timer runs.
            num = 1;
            downtime();
        }
    }

    @Override
    public void CheckSms(BaseObject<String> baseObject) {
        if (baseObject.getStatus().equals("200")) {
            // The phone and code are forwarded so Act_Forget_Pswd can send them with the new
            // password. finish removes this step from the back stack.
            Intent intent = new Intent(context, Act_Forget_Pswd.class);
            intent.putExtra("TelePhone", telephone);
            intent.putExtra("SmsCode", smscode);
            startActivity(intent);
            finish();
        } else {
            ToastUtil.toasts(context, baseObject.getMsg());
        }
    }

    @Override
    public void DialogStatus(int status, String msg) {
        // A status other than 0 or 1 leaves the progress dialog showing.
        switch (status) {
            case 0:
                dialogProgressBar.dismiss();
                break;
            case 1:
                dialogProgressBar.dismiss();
                ToastUtil.toasts(context, "服务器连接失败，请检查网络");
                break;
        }
    }

    private void downtime() {
        // 60000 ms in total with a 1000 ms interval. The label uses integer division; for example,
        // 45500 ms remaining shows 45. Each tick re-disables the button, overriding the watcher.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btnSms.setText("还剩" + millisUntilFinished / 1000 + "秒");
                btnSms.setEnabled(false);
                btnSms.setBackgroundResource(R.drawable.round_gray_null_10);
            }
            @Override
            public void onFinish() {
                btnSms.setText("获取验证码");
                // Resetting num here lets the watcher enable the SMS button again on the next
                // edit.
                num = 0;
                btnSms.setEnabled(true);
                btnSms.setBackgroundResource(R.drawable.btn_theme_null_10);
            }
        }.start();
    }

    /**
     * CheckUser, GetSms and CheckSms each build a fresh map with the token from
     * PswdUtil.getTBSToken and the phone number; CheckSms also adds the code.
     */
    private void CheckUser(String tele) {
        Map<String, Object> map = new HashMap();
        map.put("token", PswdUtil.getTBSToken());
        map.put("cellphone", tele);
        checkUserPresenter.CheckUser(map);
    }

    private void GetSms(String tele) {
        Map<String, Object> map = new HashMap();
        map.put("token", PswdUtil.getTBSToken());
        map.put("cellphone", tele);
        getSmsPresenter.GetSms(map);
    }

    private void CheckSms(String tele, String sms) {
        Map<String, Object> map = new HashMap();
        map.put("token", PswdUtil.getTBSToken());
        map.put("cellphone", tele);
        map.put("verify_code", sms);
        checkSmsPresenter.CheckSms(map);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from updating btnSms after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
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
            // The number must be exactly 11 characters and pass Expression.isMobile. Otherwise
            // both buttons are disabled, whatever num or the code field hold.
            if (etAccount.getText().toString().length() == 11 && Expression.isMobile(etAccount.getText().toString())) {
                if (num == 0) {
                    btnSms.setEnabled(true);
                    btnSms.setBackgroundResource(R.drawable.btn_theme_null_10);
                } else {
                    btnSms.setEnabled(false);
                    btnSms.setBackgroundResource(R.drawable.round_gray_null_10);
                }
                // The code must be exactly 6 characters, untrimmed. Its content is not checked
                // here.
                if (etSms.getText().length() == 6) {
                    btnNext.setEnabled(true);
                    btnNext.setBackgroundResource(R.drawable.btn_theme_null_10);
                } else {
                    btnNext.setEnabled(false);
                    btnNext.setBackgroundResource(R.drawable.round_gray_null_10);
                }
            } else {
                btnSms.setEnabled(false);
                btnSms.setBackgroundResource(R.drawable.round_gray_null_10);
                btnNext.setEnabled(false);
                btnNext.setBackgroundResource(R.drawable.round_gray_null_10);
            }
        }
    }
}
