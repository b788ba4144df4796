/*
 * Stand-in for the app framework's com.wolf.frame.widget.EmptyLayout (no registry serves it).
 * Written from the project's callers: a layer over a list or page that shows loading, a load
 * error or "no data", and retries when tapped.
 */
package com.wolf.frame.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * States (setErrorType): 1 error, 2 loading, 3 empty. Error and empty show an image and a
 * message and pass taps to the listener of setOnLayoutClickListener; loading shows a spinner.
 * A freshly made one shows loading; dismiss() hides it and setErrorType shows it again.
 * setErrorMessage sets the message of the state shown now or set next; a state set without a
 * message just before it shows its own default text. setErrorImag replaces the image shown now.
 * The views are built in code.
 */
public class EmptyLayout extends FrameLayout {

    private static final int TYPE_ERROR = 1;
    private static final int TYPE_LOADING = 2;
    private static final int TYPE_EMPTY = 3;

    private static final String TEXT_ERROR = "加载失败，点击重试";
    private static final String TEXT_LOADING = "加载中…";
    private static final String TEXT_EMPTY = "暂无数据";

    private ProgressBar progressBar;
    private ImageView imageView;
    private TextView textView;

    private int type = TYPE_LOADING;
    /** A message set by setErrorMessage that the next setErrorType has not used yet. */
    private String pendingMessage;
    private View.OnClickListener layoutClickListener;

    public EmptyLayout(Context context) {
        super(context);
        init();
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EmptyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        Context context = getContext();
        float density = getResources().getDisplayMetrics().density;
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);

        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        box.addView(progressBar, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setAdjustViewBounds(true);
        int imageSize = Math.round(120 * density);
        imageView.setMaxWidth(imageSize);
        imageView.setMaxHeight(imageSize);
        box.addView(imageView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        textView = new TextView(context);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = Math.round(12 * density);
        box.addView(textView, textParams);

        addView(box, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));

        // Always clickable, so touches do not reach the list below; only error and empty retry.
        super.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((type == TYPE_ERROR || type == TYPE_EMPTY) && layoutClickListener != null) {
                    layoutClickListener.onClick(v);
                }
            }
        });
        show(TYPE_LOADING, null);
    }

    /**
     * Shows state 1 (error), 2 (loading) or 3 (empty), and makes the layout visible.
     */
    public void setErrorType(int errorType) {
        String message = pendingMessage;
        pendingMessage = null;
        show(errorType, message);
        setVisibility(View.VISIBLE);
    }

    /**
     * The message of the error or empty state: shown now if one of them is shown, and used by
     * the next setErrorType.
     */
    public void setErrorMessage(String message) {
        pendingMessage = message;
        if (type != TYPE_LOADING) {
            textView.setText(message);
        }
    }

    /**
     * Replaces the image shown in the error or empty state.
     */
    public void setErrorImag(int imageRes) {
        imageView.setImageResource(imageRes);
    }

    /**
     * The listener asked when the error or empty state is tapped (e.g. to load again).
     */
    public void setOnLayoutClickListener(View.OnClickListener listener) {
        layoutClickListener = listener;
    }

    /**
     * Hides the layout (GONE).
     */
    public void dismiss() {
        setVisibility(View.GONE);
    }

    private void show(int newType, String message) {
        type = newType;
        if (newType == TYPE_LOADING) {
            progressBar.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            textView.setText(message != null ? message : TEXT_LOADING);
        } else {
            boolean error = newType == TYPE_ERROR;
            progressBar.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageDrawable(defaultImage(error));
            if (message != null) {
                textView.setText(message);
            } else {
                textView.setText(error ? TEXT_ERROR : TEXT_EMPTY);
            }
        }
    }

    /** A plain disc: pale red for an error, pale grey for no data. */
    private Drawable defaultImage(boolean error) {
        int size = Math.round(80 * getResources().getDisplayMetrics().density);
        GradientDrawable disc = new GradientDrawable();
        disc.setShape(GradientDrawable.OVAL);
        disc.setColor(Color.parseColor(error ? "#F4C7C3" : "#E0E0E0"));
        disc.setSize(size, size);
        return disc;
    }
}
