/*
 * Fetches configuration info by passing the parameter map to the model. The returned observable
 * runs on the RxJava io scheduler, and each result is handed to the view on the Android main
 * thread.
 */
package com.quavero.tbsbusinessplus.module.main.presenter.impl;

import com.quavero.tbsbusinessplus.module.aamodel.IModel;
import com.quavero.tbsbusinessplus.module.main.bean.ConfigInfo;
import com.quavero.tbsbusinessplus.module.main.presenter.IConfigInfoPresenter;
import com.quavero.tbsbusinessplus.module.main.view.IConfigInfoView;
import com.wolf.frame.bean.BaseObject;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public  class ConfigInfoPresenter implements IConfigInfoPresenter{

    private IModel model;
    private IConfigInfoView view;
    
    public ConfigInfoPresenter(IModel model, IConfigInfoView view) {
        this.model = model;
        this.view = view;
    }
    
    @Override
    public void ConfigInfo(Map<String, Object> map) {
        // subscribeOn moves the request off the main thread, and observeOn brings the reply back
        // so the view callback can update widgets.
        model.ConfigInfo(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseObject<ConfigInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) { }
                    @Override 
                    public void onNext(BaseObject<ConfigInfo> result) {
                      
                        // The whole wrapper is passed on without any check, so the view decides
                        // what a status other than success means; Act_Main, for example, compares
                        // it with "200".
                        view.ConfigInfo(result);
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
