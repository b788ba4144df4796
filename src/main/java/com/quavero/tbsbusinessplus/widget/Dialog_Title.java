/*
 * Generic title-and-message dialog. setTitle and setMessage store strings that onCreate copies
 * into the text views during the first show, and the two buttons forward clicks to their listeners
 * when set. The setters return the dialog, so calls can be chained before show.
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

/**
 * 统一：标题+内容弹框
 */
public class Dialog_Title extends Dialog {
    private OnAgreeListener onAgreeListener;

    public void setAgreeListener(OnAgreeListener onAgreeListener) {
        this.onAgreeListener = onAgreeListener;
    }

    private OnDisAgreeListener onDisAgreeListener;

    public void setDisAgreeListener(OnDisAgreeListener onDisAgreeListener) {
        this.onDisAgreeListener = onDisAgreeListener;
    }

    public Dialog_Title(Context context) {
        super(context, R.style.CustomDialogG);
    }

    public Dialog_Title(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected Dialog_Title(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    TextView tvTitle, tvContent, agree, disagree;
    private String title;
    private String message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_title);
        initView();
        initEvent();
    }

    private void initEvent() {
        // The texts are applied only here, during onCreate, so calling setTitle or setMessage
        // after the dialog was first shown does not change what is displayed.
        tvTitle.setText(title);
        tvContent.setText(message);

        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAgreeListener != null) {
                    onAgreeListener.OnAgreeClick();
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

    private void initView() {
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        agree = findViewById(R.id.tv_agree);
        disagree = findViewById(R.id.tv_disagree);
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns this so setup can be chained, e.g. new
     * Dialog_Title(ctx).setTitle(t).setMessage(m).show().
     */
    public Dialog_Title setMessage(String message) {
        this.message = message;
        return this;
    }

    public String getTitle() {
        return title;
    }

    /**
     * This overload takes a String, so calls with a String argument bind here rather than to
     * Dialog.setTitle(CharSequence). They set the stored text for tvTitle, not the window title.
     */
    public Dialog_Title setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * 显示方法
     */
    @Override
    public void show() {
        // The same window setup as the other dialogs: centered, full width, wrap height and no
        // decor padding, applied after super.show.
        super.show();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(attributes);
    }

    public interface OnAgreeListener {
        void OnAgreeClick();
    }

    public interface OnDisAgreeListener {
        void OnDisAgreeClick();
    }
}
