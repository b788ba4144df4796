/*
 * Asks the model for the Disclaimer state on the io scheduler and delivers the
 * BaseObject<Disclaimer> reply to IIsDisclaimerView on the main thread. As with
 * CloseDisclaimerPresenter, no DialogStatus call is made on success or on error. The parameter map
 * goes to the model untouched, so building its keys is up to the caller.
 */
package com.quavero.tbsbusinessplus.module.order.presenter.impl;

import com.quavero.tbsbusinessplus.module.aamodel.IModel;
import com.quavero.tbsbusinessplus.module.order.bean.Disclaimer;
import com.quavero.tbsbusinessplus.module.order.presenter.IIsDisclaimerPresenter;
import com.quavero.tbsbusinessplus.module.order.view.IIsDisclaimerView;
import com.wolf.frame.bean.BaseObject;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class IsDisclaimerPresenter implements IIsDisclaimerPresenter {
    private IModel model;
    private IIsDisclaimerView view;

    public IsDisclaimerPresenter(IModel model, IIsDisclaimerView view) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void IsDisclaimer(Map<String, Object> map) {
        model.IsDisclaimer(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseObject<Disclaimer>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseObject<Disclaimer> object) {
                        // The reply is forwarded whole, so reading the Disclaimer payload is left
                        // to the view.
                        view.IsDisclaimer(object);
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
