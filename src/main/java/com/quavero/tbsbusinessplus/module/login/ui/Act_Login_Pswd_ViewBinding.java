/*
 * Connects Act_Login_Pswd's views and clicks, matching its @BindView fields and its @OnClick
 * method. The constructor finds each view in the source view, casts it into the target's field,
 * and gives each of the five clickable views a DebouncingOnClickListener that forwards to
 * onViewClicked. unbind undoes this and may run only once.
 */
package com.quavero.tbsbusinessplus.module.login.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavero.tbsbusinessplus.R;
import com.wolf.frame.widget.ClearEditText;

public class Act_Login_Pswd_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind; a second unbind call then throws.
     */
    private Act_Login_Pswd target;

    /**
     * The clickable views are kept here so that unbind can remove their listeners. The
     * forgot-password and WeChat views exist only here and have no field on the target.
     */
    private View tvRightView;

    private View cbSeeView;

    private View btnLoginView;

    private View tvForgetpswdView;

    private View ivThirdWeixinView;

    public Act_Login_Pswd_ViewBinding(Act_Login_Pswd target) {
        // Uses the window's decor view as the source, so the activity's content view must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    public Act_Login_Pswd_ViewBinding(Act_Login_Pswd target, View source) {
        this.target = target;

        target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
        // The description text names the field and the method for the error that is raised when
        // the id is missing from the layout.
        View view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        tvRightView = view;
        // The debouncing listener drops repeated clicks that arrive in quick succession before
        // forwarding to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", ClearEditText.class);
        target.etPswd = Utils.findRequiredViewAsType(source, R.id.et_pswd, "field 'etPswd'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.cb_see, "field 'cbSee' and method 'onViewClicked'");
        target.cbSee = Utils.castView(view, R.id.cb_see, "field 'cbSee'", CheckBox.class);
        cbSeeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
        btnLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Only the click method is bound here; no target field receives this view.
        view = Utils.findRequiredView(source, R.id.tv_forgetpswd, "method 'onViewClicked'");
        tvForgetpswdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_third_weixin, "method 'onViewClicked'");
        ivThirdWeixinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        Act_Login_Pswd target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so any later call fails at the guard above.
        this.target = null;

        target.tvToolbar = null;
        target.tvRight = null;
        target.toolbar = null;
        target.etAccount = null;
        target.etPswd = null;
        target.cbSee = null;
        target.btnLogin = null;

        // Removing the listeners means the views no longer hold callbacks that reach the activity.
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        cbSeeView.setOnClickListener(null);
        cbSeeView = null;
        btnLoginView.setOnClickListener(null);
        btnLoginView = null;
        tvForgetpswdView.setOnClickListener(null);
        tvForgetpswdView = null;
        ivThirdWeixinView.setOnClickListener(null);
        ivThirdWeixinView = null;
    }
}
