package com.quavero.tbsbusinessplus.module.setting.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavero.tbsbusinessplus.R;
import com.quavero.tbsbusinessplus.utils.SpUtil;
import com.wolf.frame.base.BaseActivity;

/**
 * 销户管理。Opened from Act_User_Setting after the user agrees to close the account. The app has
 * no request for closing an account, so the screen only explains the steps: closing goes through
 * the service hotline.
 */
public class Act_User_Killme extends BaseActivity {

    @BindView(R.id.tv_toolbar)
    TextView tvToolbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user_killme);
        ButterKnife.bind(this);
        initToolBar();
        initSteps();
    }

    private void initToolBar() {
        tvToolbar.setText("销户管理");
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * The hotline number comes from the stored config (SpUtil.getCusTel).
     */
    private void initSteps() {
        TextView tvSteps = findViewById(R.id.tv_killme_steps);
        tvSteps.setText("销户步骤：\n"
                + "1. 拨打客服热线：" + SpUtil.getCusTel(context) + "；\n"
                + "2. 向客服说明销户申请，并按要求核实账号信息；\n"
                + "3. 客服审核通过后为您办理销户，销户后该账号将无法登录使用本软件。");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }
}
