/*
 * Collects free-text feedback and sends it, with the login token and user id, through
 * AddSuggestPresenter, which reports back to this activity on two callbacks. A button tap
 * validates the text, starts the request and shows the progress dialog. AddSuggest(BaseObject)
 * shows the server's message and closes the screen only on status "200". DialogStatus always hides
 * the progress dialog and adds a connection-failure toast for flag 1. The views are looked up in
 * onCreate before anything uses them.
 */
package com.quavero.tbsbusinessplus.module.setting.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.quavero.tbsbusinessplus.R;
import com.quavero.tbsbusinessplus.module.aamodel.Model;
import com.quavero.tbsbusinessplus.module.setting.presenter.impl.AddSuggestPresenter;
import com.quavero.tbsbusinessplus.module.setting.view.IAddSuggestView;
import com.quavero.tbsbusinessplus.utils.PswdUtil;
import com.quavero.tbsbusinessplus.utils.SpUtil;
import com.wolf.frame.base.BaseActivity;
import com.wolf.frame.bean.BaseObject;
import com.wolf.frame.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈。Opened from Act_User_Setting row 0 with no extras. Sends the typed text through
 * AddSuggest and closes on status "200".
 */
public class Act_User_Suggest extends BaseActivity implements IAddSuggestView {

    TextView tvToolbar;
    Toolbar toolbar;
    EditText etSuggest;
    Button btnSuggest;

    /**
     * Built in initListener with this activity as its view, so its answers arrive in
     * AddSuggest(BaseObject) and DialogStatus below.
     */
    AddSuggestPresenter addSuggestPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user_suggest);
        tvToolbar = findViewById(R.id.tv_toolbar);
        toolbar = findViewById(R.id.toolbar);
        etSuggest = findViewById(R.id.et_suggest);
        btnSuggest = findViewById(R.id.btn_suggest);
        // Both helpers use the views found just above; calling them before the findViewById lines
        // would hit null fields.
        initToolBar();
        initListener();
    }

    private void initToolBar() {
        tvToolbar.setText("意见反馈");
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void initListener() {
        addSuggestPresenter = new AddSuggestPresenter(new Model(), this);
        btnSuggest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = etSuggest.getText().toString().trim();
                // Whitespace-only text is refused without a request.
                if (content.isEmpty()) {
                    ToastUtil.toasts(context, "请输入反馈内容");
                } else {
                    AddSuggest(content);
                    // This screen hides the dialog only in DialogStatus, so the progress bar stays
                    // up until the presenter ends the request.
                    dialogProgressBar.show();
                }
            }
        });
    }

    /**
     * 提交意见反馈
     */
    private void AddSuggest(String content) {
        // The request body has three keys: token, uid and the trimmed content.
        Map<String, Object> map = new HashMap<>();
        map.put("token", PswdUtil.getTBSToken());
        map.put("uid", SpUtil.getUserId(context));
        map.put("content", content);
        addSuggestPresenter.AddSuggest(map);
    }

    @Override
    public void AddSuggest(BaseObject<String> suggest) {
        ToastUtil.toasts(context, suggest.getMsg());
        // Any other status keeps the screen open with the typed text, so the user can send again
        // after reading the toast.
        if (suggest.getStatus().equals("200")) {
            finish();
        }
    }

    @Override
    public void DialogStatus(int flag, String msg) {
        dialogProgressBar.dismiss();
        // Any flag other than 1 only closes the progress dialog.
        if (flag == 1) {
            ToastUtil.toasts(context, "服务器连接失败，请检查网络");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Returning true for every item marks all menu selections as handled, not only the up
        // arrow.
        return true;
    }
}
