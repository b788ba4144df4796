/*
 * Stand-in for the app framework's com.wolf.frame.base.BaseFragment (no registry serves it).
 * Written from the project's callers: the tab fragments implement initView and initData and use
 * the fields context and dialogProgressBar.
 */
package com.wolf.frame.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments. context is the host screen from onAttach on; the view comes from
 * initView(), and initData() runs right after it, before the fragment resumes.
 */
public abstract class BaseFragment extends Fragment {

    /** The host screen; set in onAttach, so it is ready in onCreate and still valid in onDestroy. */
    protected Context context;
    /** A spinner dialog shown while a request runs. dismiss() may be called from any thread. */
    protected Dialog dialogProgressBar;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (this.context != context || dialogProgressBar == null) {
            if (dialogProgressBar != null && dialogProgressBar.isShowing()) {
                dialogProgressBar.dismiss();
            }
            dialogProgressBar = BaseActivity.createProgressDialog(context);
        }
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = initView();
        initData();
        return view;
    }

    @Override
    public void onDestroy() {
        if (dialogProgressBar != null && dialogProgressBar.isShowing()) {
            dialogProgressBar.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Builds and binds the fragment's view.
     */
    public abstract View initView();

    /**
     * Fills the view made by initView(); runs once per created view.
     */
    public void initData() {
    }
}
