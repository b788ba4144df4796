/*
 * Password-confirmation dialog. Agree passes the trimmed contents of the ClearEditText to
 * OnAgreeListener, and disagree calls OnDisAgreeListener, each only when a listener is set. The
 * buttons never dismiss the dialog themselves, and show centers the window at full screen width.
 */
package com.quavero.tbsbusinessplus.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.quavero.tbsbusinessplus.R;
import com.wolf.frame.widget.ClearEditText;

/**
 * 密码校验弹框
 */
public class Dialog_Pswd extends Dialog {
    /**
     * Can be set before or after show, since the click handlers read this field at click time.
     */
    private OnAgreeListener onAgreeListener;

    public void setAgreeListener(OnAgreeListener onAgreeListener) {
        this.onAgreeListener = onAgreeListener;
    }

    private OnDisAgreeListener onDisAgreeListener;

    public void setDisAgreeListener(OnDisAgreeListener onDisAgreeListener) {
        this.onDisAgreeListener = onDisAgreeListener;
    }

    public Dialog_Pswd(Context context) {
        super(context, R.style.CustomDialogG);
    }

    public Dialog_Pswd(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected Dialog_Pswd(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    TextView agree, disagree;
    ClearEditText clearEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pswd);//加载Dialog布局 并且获取页面组件
        initView();
        initEvent();
    }

    private void initEvent() {
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAgreeListener != null) {
                    // Leading and trailing spaces are stripped before the value is passed on, so "
                    // abc " arrives as "abc" and blank input as "".
                    onAgreeListener.OnAgreeClick(clearEditText.getText().toString().trim());
                }
            }
        });
        disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDisAgreeListener != null) {
                    onDisAgreeListener.OnDisAgreeClick();
                }
            }
        });
    }

    /**
     * Runs from onCreate, so these views stay null until the dialog is first shown.
     */
    private void initView() {
        agree = findViewById(R.id.tv_agree);
        disagree = findViewById(R.id.tv_disagree);
        clearEditText = findViewById(R.id.et_pswd);
    }

    /**
     * 显示方法
     */
    @Override
    public void show() {
        // The window attributes are changed after super.show, once the window has been created;
        // zero decor padding lets the content span the full width.
        super.show();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(attributes);
    }

    public interface OnAgreeListener {
        void OnAgreeClick(String pwd);
    }

    public interface OnDisAgreeListener {
        void OnDisAgreeClick();
    }
}
