/*
 * Sends a JPushOut request built from a parameter map through the model. It runs the request on
 * the RxJava io scheduler and passes the reply wrapper to the view on the Android main thread.
 */
package com.quavero.tbsbusinessplus.module.main.presenter.impl;

import com.quavero.tbsbusinessplus.module.aamodel.IModel;
import com.quavero.tbsbusinessplus.module.main.presenter.IJPushOutPresenter;
import com.quavero.tbsbusinessplus.module.main.view.IJPushOutView;
import com.wolf.frame.bean.BaseObject;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public  class JPushOutPresenter implements IJPushOutPresenter{

    private IModel model;
    private IJPushOutView view;
    
    public JPushOutPresenter(IModel model, IJPushOutView view) {
        this.model = model;
        this.view = view;
    }
    
    @Override
    public void JPushOut(Map<String, Object> map) {
        // Every call opens a new subscription, so calling twice sends two separate requests.
        model.JPushOut(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseObject<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) { }
                    @Override 
                    public void onNext(BaseObject<String> result) {
                      
                        // The wrapper arrives here on the main thread and is forwarded unchanged,
                        // status included, for the view to check.
                        view.JPushOut(result);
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
