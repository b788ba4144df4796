/*
 * Forwards a phone-binding parameter map to the model's BindTele call, runs it on the IO scheduler
 * and delivers the result on the Android main thread. A reply goes to the view's BindTele first,
 * then DialogStatus(0, "") closes the progress dialog. A failure reaches only DialogStatus(1, ...)
 * with the exception's text.
 */
package com.quavero.tbsbusinessplus.module.user.presenter.impl;

import com.quavero.tbsbusinessplus.module.aamodel.IModel;
import com.quavero.tbsbusinessplus.module.user.presenter.IBindTelePresenter;
import com.quavero.tbsbusinessplus.module.user.view.IBindTeleView;
import com.wolf.frame.bean.BaseObject;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class BindTelePresenter implements IBindTelePresenter {
    private IModel model;
    private IBindTeleView view;

    public BindTelePresenter(IModel model, IBindTeleView view) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void BindTele(Map<String, Object> params) {
        model.BindTele(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseObject<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseObject<String> stringBaseObject) {
                view.BindTele(stringBaseObject);
                // Called after the view callback, so the view has already acted on the reply when
                // the dialog status arrives.
                view.DialogStatus(0, "");
            }

            @Override
            public void onError(Throwable e) {
                // onNext is not called on failure, so flag 1 is the view's only sign of the error.
                view.DialogStatus(1, e.toString());

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
