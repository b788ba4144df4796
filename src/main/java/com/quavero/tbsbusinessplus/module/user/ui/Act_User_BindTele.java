/*
 * Screen that binds a phone number to the logged-in user in two steps: it requests an SMS code for
 * an 11-digit number, then submits the number with a 6-digit code. Clicks go through onViewClicked
 * to GetSms or BindTel, which build parameter maps for GetSmsPresenter and BindTelePresenter.
 * Their replies come back on the main thread through GetSms, BindTele and DialogStatus. A shared
 * text watcher and a 60-second countdown both toggle the two buttons, and the num flag keeps them
 * in step.
 */
package com.quavero.tbsbusinessplus.module.user.ui;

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
import com.quavero.tbsbusinessplus.module.login.presenter.impl.GetSmsPresenter;
import com.quavero.tbsbusinessplus.module.login.view.IGetSmsView;
import com.quavero.tbsbusinessplus.module.user.presenter.impl.BindTelePresenter;
import com.quavero.tbsbusinessplus.module.user.view.IBindTeleView;
import com.quavero.tbsbusinessplus.utils.Expression;
import com.quavero.tbsbusinessplus.utils.PswdUtil;
import com.quavero.tbsbusinessplus.utils.SpUtil;
import com.wolf.frame.base.PermissionActivity;
import com.wolf.frame.bean.BaseObject;
import com.wolf.frame.utils.ToastUtil;
import com.wolf.frame.widget.ClearEditText;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定手机号码
 */
public class Act_User_BindTele extends PermissionActivity implements IGetSmsView, IBindTeleView {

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
    @BindView(R.id.btn_bind)
    Button btnBind;
    /**
     * Set to 1 when an SMS request succeeds and back to 0 when the countdown finishes; the text
     * watcher reads it to keep the SMS button disabled while counting down.
     */
    int num = 0;//1 表示验证码倒计时中
    /**
     * Number the SMS code was last requested for; it is set only after the 11-character check
     * passes.
     */
    String telephone;
    /**
     * Kept so onDestroy can cancel it; a new timer is created on each successful SMS reply.
     */
    CountDownTimer countDownTimer;

    GetSmsPresenter getSmsPresenter;
    BindTelePresenter bindTelePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user_bindtele);
        ButterKnife.bind(this);
        initToolBar();
        initListener();
    }

    private void initListener() {
        // Each presenter gets its own Model and this activity as its view callback.
        getSmsPresenter = new GetSmsPresenter(new Model(), this);
        bindTelePresenter = new BindTelePresenter(new Model(), this);

        // The bind button starts disabled until the watcher sees a valid number and a 6-character
        // code.
        btnBind.setEnabled(false);

        // One watcher serves both fields, because each change must re-check both the number and
        // the code.
        TextChange textChange = new TextChange();
        etAccount.addTextChangedListener(textChange);
        etSms.addTextChangedListener(textChange);

    }

    /**
     * 初始化标题
     */
    private void initToolBar() {
        tvToolbar.setText("绑定手机号");
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // Together with onOptionsItemSelected, this makes the toolbar's up arrow close the screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * 控件点击事件
     */
    @OnClick({R.id.btn_bind, R.id.btn_sms})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_bind:
                BindTel(etAccount.getText().toString().trim(), etSms.getText().toString().trim());
                // Shown after the request is started; DialogStatus dismisses it when the reply or
                // error arrives.
                dialogProgressBar.show();
                break;
            case R.id.btn_sms:
                // Empty input and wrong length get different toasts; for example, a 10-digit entry
                // shows the correct-number message and sends nothing.
                if (!TextUtils.isEmpty(etAccount.getText().toString().trim())) {
                    if (etAccount.getText().toString().length() == 11) {
                        telephone = etAccount.getText().toString().trim();
                        GetSms(telephone);
                        dialogProgressBar.show();
                    } else {
                        ToastUtil.toasts(context, "请输入正确的手机号码");
                    }
                } else
                    ToastUtil.toasts(context, "请输入您的手机号");
                break;
        }
    }


    @Override
    public void BindTele(BaseObject<String> stringBaseObject) {
        //设置手机号和是否认证等级
        if (stringBaseObject.getStatus().equals("200")) {
            SpUtil.setCellPhoneCheck(context, "1");
            SpUtil.setCellPhone(context, etAccount.getText().toString().trim());
            // Result code 6666 tells the calling screen that the binding succeeded.
            setResult(6666);
            ToastUtil.toasts(context, "绑定成功");
            finish();
        } else if (stringBaseObject.getStatus().equals("0")) {
            ToastUtil.toasts(context, stringBaseObject.getMsg());
        } else
            ToastUtil.toasts(context, "绑定失败");
    }

    @Override
    public void GetSms(BaseObject<String> stringBaseObject) {
        ToastUtil.toasts(context, stringBaseObject.getMsg());
        // The server message is shown for every reply, but the countdown starts only on status
        // "200".
        if (stringBaseObject.getStatus().equals("200")) {
            num = 1;
            downtime();
        }
    }

    @Override
    public void DialogStatus(int flag, String error) {
        dialogProgressBar.dismiss();
        // Flag 0 means the request finished normally; for flag 1 the error text is not shown, only
        // a fixed network message.
        if (flag == 1) {
            ToastUtil.toasts(context, "服务器连接失败，请检查网络");
        }
    }


    /**
     * 文本输入框改变监听
     * 手机号有效且不在倒计时中时，验证码按钮可点击；手机号有效且验证码为6位时，绑定按钮可点击
     */
    class TextChange implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The number must be 11 characters and pass Expression.isMobile; otherwise both
            // buttons are greyed out whatever the code field holds.
            if (etAccount.getText().toString().length() == 11 && Expression.isMobile(etAccount.getText().toString())) {
                if (num == 0) {
                    btnSms.setEnabled(true);
                    btnSms.setBackgroundResource(R.drawable.btn_theme_null_10);
                } else {
                    btnSms.setEnabled(false);
                    btnSms.setBackgroundResource(R.drawable.round_gray_null_10);
                }
                // The code field is checked only for length 6, not for content.
                if (etSms.getText().length() == 6) {
                    btnBind.setEnabled(true);
                    btnBind.setBackgroundResource(R.drawable.btn_theme_null_10);
                } else {
                    btnBind.setEnabled(false);
                    btnBind.setBackgroundResource(R.drawable.round_gray_null_10);
                }
            } else {
                btnSms.setEnabled(false);
                btnSms.setBackgroundResource(R.drawable.round_gray_null_10);
                btnBind.setEnabled(false);
                btnBind.setBackgroundResource(R.drawable.round_gray_null_10);
            }
        }
    }

    private void downtime() {
        // Runs for 60 seconds with a tick every second; the label shows whole seconds by integer
        // division, so 59800 ms left shows 59.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btnSms.setText("还剩" + millisUntilFinished / 1000 + "秒");
                // Disabled on each tick as well as by the watcher, which sees num == 1 during the
                // countdown.
                btnSms.setEnabled(false);
                btnSms.setBackgroundResource(R.drawable.round_gray_null_10);
            }

            @Override
            public void onFinish() {
                btnSms.setText("获取验证码");
                // Clearing num lets the watcher enable the SMS button again on the next text
                // change.
                num = 0;
                btnSms.setEnabled(true);
                btnSms.setBackgroundResource(R.drawable.btn_theme_null_10);
            }
        };
        countDownTimer.start();
    }


    /**
     * 请求短信验证码
     */
    private void GetSms(String cellphone) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", PswdUtil.getTBSToken());
        params.put("cellphone", cellphone);
        getSmsPresenter.GetSms(params);
    }

    /**
     * 提交手机号绑定
     */
    private void BindTel(String cellphone, String code) {
        // Like the SMS request, binding carries the PswdUtil token; it also sends the stored user
        // id and the code as verify_code.
        Map<String, Object> params = new HashMap<>();
        params.put("token", PswdUtil.getTBSToken());
        params.put("uid", SpUtil.getUserId(context));
        params.put("cellphone", cellphone);
        params.put("verify_code", code);
        bindTelePresenter.BindTele(params);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Returns true for every item, so no menu selection is passed on to the superclass.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from updating the button once the activity is gone; the timer is
        // null if no SMS request ever succeeded.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

}
