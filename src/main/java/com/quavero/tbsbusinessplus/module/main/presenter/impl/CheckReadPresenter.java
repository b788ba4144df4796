/*
 * Sends a CheckRead request by passing the parameter map to the model. The returned observable
 * does its work on the RxJava io scheduler and delivers its results on the Android main thread.
 */
package com.quavero.tbsbusinessplus.module.main.presenter.impl;

import com.quavero.tbsbusinessplus.module.aamodel.IModel;
import com.quavero.tbsbusinessplus.module.main.presenter.ICheckReadPresenter;
import com.quavero.tbsbusinessplus.module.main.view.ICheckReadView;
import com.wolf.frame.bean.BaseObject;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public  class CheckReadPresenter implements ICheckReadPresenter{

    /**
     * The model is shared by every call, and the presenter keeps no per-request state of its own
     * between calls.
     */
    private IModel model;
    private ICheckReadView view;
    
    public CheckReadPresenter(IModel model, ICheckReadView view) {
        this.model = model;
        this.view = view;
    }
    
    @Override
    public void CheckRead(Map<String, Object> map) {
        // Each call builds a new subscription, so two calls in a row run two independent requests.
        model.CheckRead(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseObject<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) { }
                    @Override 
                    public void onNext(BaseObject<String> result) {
                      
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
