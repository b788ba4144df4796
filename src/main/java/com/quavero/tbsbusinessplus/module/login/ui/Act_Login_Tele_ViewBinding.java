/*
 * Connects Act_Login_Tele to its layout. The constructor looks up each view by ID in a source
 * view, casts it into the matching activity field, and gives the password-login link, code button,
 * login button and WeChat icon click listeners that all call onViewClicked. unbind undoes this by
 * clearing the activity fields and detaching those listeners, and it may run only once.
 */
package com.quavero.tbsbusinessplus.module.login.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavero.tbsbusinessplus.R;
import com.wolf.frame.widget.ClearEditText;

public class Act_Login_Tele_ViewBinding implements Unbinder {
    private Act_Login_Tele target;

    /**
     * The four clickable views are kept so unbind can remove their listeners.
     */
    private View tvRightView;
    private View btnSmsView;
    private View btnLoginView;
    private View ivThirdWeixinView;

    public Act_Login_Tele_ViewBinding(Act_Login_Tele target) {
        // Without an explicit source, views are looked up in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public Act_Login_Tele_ViewBinding(final Act_Login_Tele target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws with the given description when the ID is missing or the
        // view has another type.
        target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        tvRightView = view;
        // DebouncingOnClickListener filters out repeated clicks in quick succession before they
        // reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", ClearEditText.class);
        target.etSms = Utils.findRequiredViewAsType(source, R.id.et_sms, "field 'etSms'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_sms, "field 'btnSms' and method 'onViewClicked'");
        target.btnSms = Utils.castView(view, R.id.btn_sms, "field 'btnSms'", Button.class);
        btnSmsView = view;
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
        // The WeChat icon has no field in the activity; only its click listener is bound.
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
        Act_Login_Tele target = this.target;
        // Because target is cleared next, a second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvToolbar = null;
        target.tvRight = null;
        target.toolbar = null;
        target.etAccount = null;
        target.etSms = null;
        target.btnSms = null;
        target.btnLogin = null;

        // Detaching the listeners stops the views from calling back into the released activity.
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        btnSmsView.setOnClickListener(null);
        btnSmsView = null;
        btnLoginView.setOnClickListener(null);
        btnLoginView = null;
        ivThirdWeixinView.setOnClickListener(null);
        ivThirdWeixinView = null;
    }
}
