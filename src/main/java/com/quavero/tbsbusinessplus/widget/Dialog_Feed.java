/*
 * Feedback dialog with one text field. The agree button hands the field's trimmed text to
 * OnAgreeListener and the disagree button calls OnDisAgreeListener, each only if a listener is
 * set. It never calls setCancelable, so it keeps the default cancel behaviour, and show widens the
 * window to full screen width.
 */
package com.quavero.tbsbusinessplus.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.quavero.tbsbusinessplus.R;

/**
 * 意见反馈弹框
 */
public class Dialog_Feed extends Dialog {
    private OnAgreeListener onAgreeListener;

    public void setAgreeListener(OnAgreeListener onAgreeListener) {
        this.onAgreeListener = onAgreeListener;
    }

    private OnDisAgreeListener onDisAgreeListener;

    public void setDisAgreeListener(OnDisAgreeListener onDisAgreeListener) {
        this.onDisAgreeListener = onDisAgreeListener;
    }

    public Dialog_Feed(Context context) {
        super(context, R.style.CustomDialogG);
    }

    public Dialog_Feed(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected Dialog_Feed(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    TextView agree, disagree;
    EditText editText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_feed);//加载Dialog布局 并且获取页面组件
        initView();
        initEvent();
    }

    private void initEvent() {
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAgreeListener != null) {
                    // Because of the trim, input made only of spaces arrives as "". The listener
                    // has to handle empty feedback itself, and closing the dialog is also left to
                    // it.
                    onAgreeListener.OnAgreeClick(editText.getText().toString().trim());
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
     * Runs from onCreate after setContentView, so these view fields stay null until the dialog is
     * first shown.
     */
    private void initView() {
        agree = findViewById(R.id.tv_agree);
        disagree = findViewById(R.id.tv_disagree);
        editText = findViewById(R.id.et_feed);
    }

    /**
     * 显示方法
     */
    @Override
    public void show() {
        // The attributes are changed after super.show, once the window exists: centered, full
        // width, wrap height, with the decor padding removed.
        super.show();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(attributes);
    }

    public interface OnAgreeListener {
        void OnAgreeClick(String feedback);
    }

    public interface OnDisAgreeListener {
        void OnDisAgreeClick();
    }
}
