/*
 * Sends a BindWX parameter map through the model on the IO scheduler and hands the reply to the
 * view on the Android main thread. The view gets BindWX, then DialogStatus(0, "") on success, or
 * DialogStatus(1, ...) with the error text on failure. Each subscription is collected so that
 * dispose() can stop pending replies from reaching the view.
 */
package com.quavero.tbsbusinessplus.module.user.presenter.impl;

import com.quavero.tbsbusinessplus.module.aamodel.IModel;
import com.quavero.tbsbusinessplus.module.user.presenter.IBindWXPresenter;
import com.quavero.tbsbusinessplus.module.user.view.IBindWXView;
import com.wolf.frame.bean.BaseObject;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class BindWXPresenter implements IBindWXPresenter {
    private IModel model;
    private IBindWXView view;
    /**
     * Holds each subscription started by BindWX, so dispose() can cut off every request begun so
     * far.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BindWXPresenter(IModel model, IBindWXView view) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void BindWX(Map<String, Object> params) {
        model.BindWX(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseObject<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registered when the request subscribes, before any reply, so a dispose() during
                // the network call already covers it.
                disposables.add(d);
            }

            @Override
            public void onNext(BaseObject<String> stringBaseObject) {
                view.BindWX(stringBaseObject);
                view.DialogStatus(0, "");
            }

            @Override
            public void onError(Throwable e) {
                view.DialogStatus(1, e.toString());
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /** Drops the replies of requests still running, for a view that is being destroyed. */
    public void dispose() {
        // clear() disposes the held subscriptions but leaves the container usable, so BindWX can
        // still be called afterwards.
        disposables.clear();
    }
}
