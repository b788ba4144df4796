/*
 * Runs the model's password check on the io scheduler and reports to ICheckPswdView on Android's
 * main thread, so the view's callbacks can update widgets. On success the view first gets the
 * response along with the caller's kind and position, then DialogStatus(2). On error it gets
 * DialogStatus(3) with the exception text. The status codes 2 and 3 match OrderStatusPresenter,
 * while the detail and list presenters use 0 and 1.
 */
package com.quavero.tbsbusinessplus.module.order.presenter.impl;

import com.quavero.tbsbusinessplus.module.aamodel.IModel;
import com.quavero.tbsbusinessplus.module.order.presenter.ICheckPswdPresenter;
import com.quavero.tbsbusinessplus.module.order.view.ICheckPswdView;
import com.wolf.frame.bean.BaseObject;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * 检查密码
 */

public class CheckPswdPresenter implements ICheckPswdPresenter {
    private IModel model;
    private ICheckPswdView view;

    public CheckPswdPresenter(IModel model, ICheckPswdView view) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void CheckPswd(Map<String, Object> map, final int kind, final int position) {
        model.CheckPswd(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseObject<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseObject<String> object) {
                        // kind and position are never sent to the model; they are passed through
                        // unchanged so the view can match the reply to the request that started
                        // it.
                        view.CheckPswd(object, kind, position);
                        view.DialogStatus(2, "");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view receives only the exception's toString text, not the Throwable
                        // itself.
                        view.DialogStatus(3, e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
