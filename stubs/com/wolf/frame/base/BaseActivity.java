/*
 * Stand-in for the app framework's com.wolf.frame.base.BaseActivity (no registry serves it).
 * Written from the project's callers: the screens use the fields context and dialogProgressBar
 * and the methods skipActivity and showActivity.
 */
package com.wolf.frame.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens. onCreate sets context to this screen, creates the progress dialog
 * and registers the screen with ExitApplication; onDestroy undoes both.
 */
public class BaseActivity extends AppCompatActivity {

    /** This screen; set in onCreate before the subclass's own code runs. */
    protected Activity context;
    /** A spinner dialog shown while a request runs. dismiss() may be called from any thread. */
    protected Dialog dialogProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        dialogProgressBar = createProgressDialog(this);
        ExitApplication.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        if (dialogProgressBar != null && dialogProgressBar.isShowing()) {
            dialogProgressBar.dismiss();
        }
        ExitApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * Opens cls and closes this screen.
     */
    public void skipActivity(Context from, Class<?> cls) {
        startFrom(from, new Intent(from, cls));
        finish();
    }

    /**
     * Opens cls; this screen stays below it.
     */
    public void showActivity(Context from, Class<?> cls) {
        startFrom(from, new Intent(from, cls));
    }

    /**
     * Opens cls with extras as its Intent extras; this screen stays below it.
     */
    public void showActivity(Context from, Class<?> cls, Bundle extras) {
        Intent intent = new Intent(from, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startFrom(from, intent);
    }

    private static void startFrom(Context from, Intent intent) {
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
    }

    /**
     * A small dialog holding an indeterminate spinner on a dark rounded square. Back cancels it;
     * a touch outside does not. Shared with BaseFragment.
     */
    static Dialog createProgressDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int size = Math.round(80 * density);

        FrameLayout box = new FrameLayout(context);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC333333"));
        background.setCornerRadius(8 * density);
        box.setBackground(background);
        ProgressBar spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        box.addView(spinner, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        dialog.setContentView(box, new FrameLayout.LayoutParams(size, size));

        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
