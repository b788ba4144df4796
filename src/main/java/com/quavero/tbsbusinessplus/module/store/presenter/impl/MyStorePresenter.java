/*
 * Loads store data for an IMyStoreView. The request map goes to the model, the work is subscribed
 * on an IO thread, and results are observed on the Android main thread. Each response is passed to
 * the view as a BaseObject of MyStore, followed by DialogStatus(0, ""). An error is reported as
 * DialogStatus(1, text), carrying the exception's toString.
 */
package com.quavero.tbsbusinessplus.module.store.presenter.impl;

import com.quavero.tbsbusinessplus.module.aamodel.IModel;
import com.quavero.tbsbusinessplus.module.store.bean.MyStore;
import com.quavero.tbsbusinessplus.module.store.presenter.IMyStorePresenter;
import com.quavero.tbsbusinessplus.module.store.view.IMyStoreView;
import com.wolf.frame.bean.BaseObject;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MyStorePresenter implements IMyStorePresenter {

    private IModel model;
    private IMyStoreView view;

    public MyStorePresenter(IModel model, IMyStoreView view) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void MyStore(Map<String, Object> map) {
        model
                .MyStore(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseObject<MyStore>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseObject<MyStore> object) {
                        // The wrapped MyStore is forwarded unchecked, so the view must inspect the
                        // status itself before using the data.
                        view.MyStore(object);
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
