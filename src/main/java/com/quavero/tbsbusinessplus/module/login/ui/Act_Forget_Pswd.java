/*
 * Second step of the password reset. It reads the phone number and SMS code passed in the
 * launching intent, lets the user type a new password, and sends its MD5 hash with those two
 * values to ForgetPswdPresenter. The presenter answers through the IForgetPswdView callbacks:
 * ForgetPswd(BaseObject) closes the screen on status "200" or shows the server message, and
 * DialogStatus dismisses the progress dialog. The TextChange watcher keeps the confirm button
 * disabled while the field is empty.
 */
package com.quavero.tbsbusinessplus.module.login.ui;

import android.os.Bundle;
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
import com.quavero.tbsbusinessplus.module.login.presenter.impl.ForgetPswdPresenter;
import com.quavero.tbsbusinessplus.module.login.view.IForgetPswdView;
import com.quavero.tbsbusinessplus.utils.PswdUtil;
import com.wolf.frame.base.BaseActivity;
import com.wolf.frame.bean.BaseObject;
import com.wolf.frame.utils.ToastUtil;
import com.wolf.frame.widget.ClearEditText;

import java.util.HashMap;
import java.util.Map;

public class Act_Forget_Pswd extends BaseActivity implements IForgetPswdView {
    @BindView(R.id.tv_toolbar)
    TextView tvToolbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_pswd)
    ClearEditText etPswd;
    @BindView(R.id.btn_true)
    Button btnTrue;

    ForgetPswdPresenter forgetPswdPresenter;

    /**
     * Phone number and verification code from the previous step, read from the "TelePhone" and
     * "SmsCode" extras and sent unchanged with the new password. Each is null if its extra is
     * missing.
     */
    private String telephone;
    private String smscode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_forget_pswd);
        ButterKnife.bind(this);
        initToolBar();
        // Runs after ButterKnife.bind, because initListener uses the bound button and edit field.
        initListener();
    }

    private void initListener() {
        telephone = getIntent().getStringExtra("TelePhone");
        smscode = getIntent().getStringExtra("SmsCode");
        forgetPswdPresenter = new ForgetPswdPresenter(new Model(), this);
        // Starts disabled. TextChange enables it once the field holds at least one character.
        btnTrue.setEnabled(false);
        TextChange textChange = new TextChange();
        etPswd.addTextChangedListener(textChange);
    }

    private void initToolBar() {
        tvToolbar.setText("密码修改");
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @OnClick({R.id.btn_true})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_true:
                // The trimmed text is tested here, so input made only of spaces is rejected. This
                // check is needed because the watcher enables the button on raw length.
                if (!TextUtils.isEmpty(etPswd.getText().toString().trim())) {
                    // The hash is taken of the untrimmed text, so leading and trailing spaces
                    // become part of the password the server receives.
                    ForgetPswd(PswdUtil.md5(etPswd.getText().toString()));
                    dialogProgressBar.show();
                } else {
                    ToastUtil.toasts(context, "密码不能为空");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Server reply for the reset request. Status is compared as the string "200". Any other status
     * only toasts the message and keeps the screen open.
     */
    @Override
    public void ForgetPswd(BaseObject<String> baseObject) {
        if(baseObject.getStatus().equals("200")){
            ToastUtil.toasts(context, "密码修改成功");
            finish();
        }else{
            ToastUtil.toasts(context, baseObject.getMsg());
        }
    }

    /**
     * Status 1 adds a connection-failure toast. Every status dismisses the progress dialog.
     */
    @Override
    public void DialogStatus(int status, String msg) {
        dialogProgressBar.dismiss();
        if (status == 1) {
            ToastUtil.toasts(context, "服务器连接失败，请检查网络");
        }
    }

    /**
     * Builds the request from the token returned by PswdUtil.getTBSToken, the forwarded phone and
     * code, and the hashed password.
     */
    private void ForgetPswd(String password) {
        Map<String, Object> map = new HashMap();
        map.put("token", PswdUtil.getTBSToken());
        map.put("cellphone", telephone);
        map.put("verify_code", smscode);
        map.put("new_password", password);
        forgetPswdPresenter.ForgetPswd(map);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        // Returns true for every item, so any menu item counts as handled.
        return true;
    }

    class TextChange implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Raw length is used here, so a single space is enough to enable the button.
            if(etPswd.getText().toString().length() > 0) {
                btnTrue.setEnabled(true);
                btnTrue.setBackgroundResource(R.drawable.btn_theme_null_10);
            }else {
                btnTrue.setEnabled(false);
                btnTrue.setBackgroundResource(R.drawable.round_gray_null_10);
            }

        }
    }
}
