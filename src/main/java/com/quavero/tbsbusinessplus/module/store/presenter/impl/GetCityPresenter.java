/*
 * Fetches city data for an IGetCityView. The request map goes to the model, the work is subscribed
 * on an IO thread, and results are delivered on the Android main thread. A response is handed to
 * the view, followed by DialogStatus(0, ""). A failure is reported as DialogStatus(1, text), where
 * the text is the exception's toString.
 */
package com.quavero.tbsbusinessplus.module.store.presenter.impl;

import com.quavero.tbsbusinessplus.module.aamodel.IModel;
import com.quavero.tbsbusinessplus.module.store.presenter.IGetCityPresenter;
import com.quavero.tbsbusinessplus.module.store.view.IGetCityView;
import com.wolf.frame.bean.BaseObject;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class GetCityPresenter implements IGetCityPresenter {

    private IModel model;
    private IGetCityView view;

    public GetCityPresenter(IModel model, IGetCityView view) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void GetCity(Map<String, Object> map) {
        model
                .GetCity(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseObject<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseObject<String> object) {
                        // The view receives the whole BaseObject, status field included, so
                        // judging success or failure of the server reply is left to the view.
                        view.GetCity(object);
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
}
