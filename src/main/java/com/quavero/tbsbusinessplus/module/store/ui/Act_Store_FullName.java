/*
 * Edits the company full name: the field is prefilled from the "FullName" extra, with the cursor
 * placed at its end. Confirm rejects blank input and input of fewer than two characters after
 * trimming. Valid input is returned trimmed under "fullname" with result code 7777.
 */
package com.quavero.tbsbusinessplus.module.store.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavero.tbsbusinessplus.R;
import com.wolf.frame.base.BaseActivity;
import com.wolf.frame.utils.ToastUtil;
import com.wolf.frame.widget.ClearEditText;

/**
 * @功能: 公司全称
 */

public class Act_Store_FullName extends BaseActivity {
    @BindView(R.id.tv_toolbar)
    TextView tvToolbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_fullname)
    ClearEditText etFullname;
    String fullname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_store_fullname);
        ButterKnife.bind(this);
        initToolBar();
        initListener();
    }


    private void initListener() {

        // The extra is read directly, and its length is used for the cursor.
        fullname = getIntent().getExtras().getString("FullName");
        etFullname.setText(fullname);
        // Puts the cursor after the last character so typing continues the existing name.
        etFullname.setSelection(fullname.length());

    }


    private void initToolBar() {
        tvToolbar.setText("公司全称");
        toolbar.setTitle("");
        tvRight.setText("确定");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen without setting a result; every item is reported as
        // handled.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    @OnClick(R.id.tv_right)
    public void onViewClicked() {
        // Input made only of spaces counts as empty and gets the "please enter" toast.
        if (etFullname.getText().toString().trim().isEmpty()) {
            ToastUtil.toasts(context,"请输入公司全称");
        } else if (TextUtils.isEmpty(etFullname.getText().toString()) || etFullname.getText().toString().trim().length() < 2) {
            ToastUtil.toasts(context,"请按要求输入公司全称");
        } else {
            Bundle bundle = new Bundle();
            Intent intent = new Intent();
            // The trimmed text is returned, so leading and trailing spaces never reach the caller.
            bundle.putString("fullname", etFullname.getText().toString().trim());
            intent.putExtras(bundle);
            setResult(7777, intent);
            finish();
        }
    }
}
