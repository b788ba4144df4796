/*
 * Privacy-agreement dialog that back presses and outside taps cannot close. Its intro text holds
 * two clickable agreement titles that report index 0 or 1 to onItemClickListener, and its agree
 * and disagree buttons forward clicks to their listeners when set. onCreate inflates the layout,
 * fills the views, builds the spans and wires the buttons; show then stretches the window to full
 * width.
 */
package com.quavero.tbsbusinessplus.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quavero.tbsbusinessplus.R;
import com.wolf.frame.base.inter.OnItemClickListener;

/**
 * 隐私协议弹框
 */
public class Dialog_Contract extends Dialog {
    private OnAgreeListener onAgreeListener;

    public void setAgreeListener(OnAgreeListener onAgreeListener) {
        this.onAgreeListener = onAgreeListener;
    }

    private OnDisAgreeListener onDisAgreeListener;

    public void setDisAgreeListener(OnDisAgreeListener onDisAgreeListener) {
        this.onDisAgreeListener = onDisAgreeListener;
    }

    /**
     * Both clickable spans call this without a null check, so it has to be set before the user can
     * tap a link.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }


    public Dialog_Contract(Context context) {
        super(context, R.style.CustomDialogG);
    }

    public Dialog_Contract(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected Dialog_Contract(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    TextView agree, disagree;
    TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_contract);
        // With cancelling off and buttons that only call the listeners, the caller's listeners are
        // the only way the dialog gets dismissed.
        setCancelable(false);
        initView();
        initEvent();
    }

    private void initEvent() {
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
        agree = findViewById(R.id.tv_agree);
        disagree = findViewById(R.id.tv_disagree);
        title = findViewById(R.id.tv_contract);

        // The spans use fixed character offsets into this text: 0–25 gray, 25–31 the first
        // bracketed title (index 0), 31–32 gray, 32–38 the second bracketed title (index 1), and
        // 38 to the end gray. Changing the text means recounting these offsets.
        SpannableString spannableString = new SpannableString("感谢用户长期以来的信任！我们应当前的监管要求添加了《隐私协议》和《用户协议》，特向您介绍如下：");
        int spanLength = spannableString.length();
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.gray_text)),0,25, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // 隐私协议
                onItemClickListener.OnItemClick(widget,0);
            }

            // Draws the link in the theme color and removes the default underline.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(getContext(),R.color.theme));
                ds.setUnderlineText(false);
            }
        },25,31,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.gray_text)),31,32, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // 用户协议
                onItemClickListener.OnItemClick(widget,1);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(getContext(),R.color.theme));
                ds.setUnderlineText(false);
            }
        },32,38,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.gray_text)),38,spanLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        title.setText(spannableString);
        // Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpans.
        title.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 显示方法
     */
    @Override
    public void show() {
        // super.show runs onCreate on first display, so the window exists by now. Its attributes
        // are then changed to center it at full screen width, and the decor view's padding is
        // cleared so the content reaches the screen edges.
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
