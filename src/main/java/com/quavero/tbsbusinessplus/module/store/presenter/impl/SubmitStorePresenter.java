/*
 * Submits store data for an ISubmitStoreView. The model call is subscribed on an IO thread and
 * observed on the Android main thread. A reply goes to the view's SubmitStore, followed by
 * DialogStatus(2, ""). A failure is reported as DialogStatus(3, text), holding the exception's
 * toString.
 */
package com.quavero.tbsbusinessplus.module.store.presenter.impl;

import com.quavero.tbsbusinessplus.module.aamodel.IModel;
import com.quavero.tbsbusinessplus.module.store.presenter.ISubmitStorePresenter;
import com.quavero.tbsbusinessplus.module.store.view.ISubmitStoreView;
import com.wolf.frame.bean.BaseObject;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class SubmitStorePresenter implements ISubmitStorePresenter {
    private IModel model;
    private ISubmitStoreView view;

    public SubmitStorePresenter(IModel model, ISubmitStoreView view) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void SubmitStore(Map<String, Object> map) {
        model
                .SubmitStore(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseObject<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseObject<String> object) {
                        view.SubmitStore(object);
                        // Tag 2 marks success and 3 marks failure, unlike the 0 and 1 of the
                        // loading presenters. A view that reacts only to tag 1 will therefore show
                        // nothing for submit errors.
                        view.DialogStatus(2, "");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.DialogStatus(3, e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
