/*
 * Shows an update prompt whose text and force flag are set through chained setters before the
 * first show. onCreate runs once, builds the views and chooses between the agree/disagree pair and
 * the single force button based on the flag. Each button only forwards its click to the matching
 * listener if one is set. show() then stretches the window to full width at content height,
 * centred, with no decor padding.
 */
package com.quavero.tbsbusinessplus.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.quavero.tbsbusinessplus.R;

/**
 * 版本更新弹框
 * <p>
 * A forced update ("1") shows only the force button and cannot be cancelled; otherwise agree and
 * disagree are shown. The dialog never dismisses itself, so the listeners must close it.
 */
public class Dialog_Update extends Dialog {

    /**
     * Any listener may stay null; its button then does nothing and the dialog stays open.
     */
    private OnAgreeListener onAgreeListener;
    private OnDisAgreeListener onDisAgreeListener;
    private OnForceListener onForceListener;

    public void setAgreeListener(OnAgreeListener onAgreeListener) {
        this.onAgreeListener = onAgreeListener;
    }

    public void setDisAgreeListener(OnDisAgreeListener onDisAgreeListener) {
        this.onDisAgreeListener = onDisAgreeListener;
    }

    public void setForceListener(OnForceListener onForceListener) {
        this.onForceListener = onForceListener;
    }

    public Dialog_Update(Context context) {
        // CustomDialogG supplies the dialog's window styling; the size is set in show().
        super(context, R.style.CustomDialogG);
    }

    TextView tvContent, agree, disagree, force;
    View llChoose;
    /**
     * Read once in onCreate, so setMessage and setForce must come before the first show().
     */
    private String message;
    /**
     * Any value other than "1", including null, gives the optional agree/disagree layout.
     */
    private String isForce;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        initView();
        // initView must come first because initEvent uses the views it finds.
        initEvent();
    }

    private void initView() {
        tvContent = findViewById(R.id.tv_update_content);
        llChoose = findViewById(R.id.ll_update_choose);
        agree = findViewById(R.id.tv_agree);
        disagree = findViewById(R.id.tv_disagree);
        force = findViewById(R.id.tv_force);
    }

    private void initEvent() {
        // A null message shows an empty text area.
        tvContent.setText(message);
        // A long change list scrolls inside the capped text area.
        tvContent.setMovementMethod(new ScrollingMovementMethod());
        // Writing "1".equals(...) avoids a NullPointerException when setForce was never called.
        if ("1".equals(isForce)) {
            llChoose.setVisibility(View.GONE);
            force.setVisibility(View.VISIBLE);
            // A forced update cannot be skipped with Back or an outside tap.
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        } else {
            // The optional case leaves the dialog's default cancel behaviour, so Back or an
            // outside tap can close it without any listener being called.
            llChoose.setVisibility(View.VISIBLE);
            force.setVisibility(View.GONE);
        }

        // Listener fields are read on each click, so listeners set after show() still take effect.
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
        force.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onForceListener != null) {
                    onForceListener.OnForceClick();
                }
            }
        });
    }

    /**
     * Returns this so setMessage, setForce and show can be chained in one expression.
     */
    public Dialog_Update setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * "1" means the update is forced.
     */
    public Dialog_Update setForce(String isForce) {
        this.isForce = isForce;
        return this;
    }

    /**
     * 显示方法
     */
    @Override
    public void show() {
        // super.show() runs first; on the first show it triggers onCreate, so the content exists
        // before the window is resized.
        super.show();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The decor padding is removed so MATCH_PARENT really reaches both screen edges.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(attributes);
    }

    /**
     * Each of these three single-method interfaces matches one button.
     */
    public interface OnAgreeListener {
        void OnAgreeClick();
    }

    public interface OnDisAgreeListener {
        void OnDisAgreeClick();
    }

    public interface OnForceListener {
        void OnForceClick();
    }
}
