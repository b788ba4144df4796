/*
 * Sends the close-disclaimer request through the model on the io scheduler and hands the
 * BaseObject<String> reply to ICloseDisclaimerView on the main thread. Unlike the order
 * presenters, it never calls DialogStatus, so the view sees no status change from this presenter.
 * Both collaborators are fixed at construction and used on every call.
 */
package com.quavero.tbsbusinessplus.module.order.presenter.impl;

import com.quavero.tbsbusinessplus.module.aamodel.IModel;
import com.quavero.tbsbusinessplus.module.order.presenter.ICloseDisclaimerPresenter;
import com.quavero.tbsbusinessplus.module.order.view.ICloseDisclaimerView;
import com.wolf.frame.bean.BaseObject;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class CloseDisclaimerPresenter implements ICloseDisclaimerPresenter {
    private IModel model;
    private ICloseDisclaimerView view;

    public CloseDisclaimerPresenter(IModel model, ICloseDisclaimerView view) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void CloseDisclaimer(Map<String, Object> map) {
        model.CloseDisclaimer(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseObject<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseObject<String> object) {
                        // The raw reply is passed on unchecked; any test of its result is left to
                        // the view.
                        view.CloseDisclaimer(object);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
