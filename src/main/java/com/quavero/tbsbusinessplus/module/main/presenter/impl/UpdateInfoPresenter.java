/*
 * Requests update info through the model on the RxJava io scheduler and passes each reply to the
 * view on the Android main thread. Every subscription is collected in one CompositeDisposable, so
 * dispose can drop the replies of requests still running.
 */
package com.quavero.tbsbusinessplus.module.main.presenter.impl;

import com.quavero.tbsbusinessplus.module.aamodel.IModel;
import com.quavero.tbsbusinessplus.module.main.bean.UpdateInfo;
import com.quavero.tbsbusinessplus.module.main.presenter.IUpdateInfoPresenter;
import com.quavero.tbsbusinessplus.module.main.view.IUpdateInfoView;
import com.wolf.frame.bean.BaseObject;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public  class UpdateInfoPresenter implements IUpdateInfoPresenter{

    private IModel model;
    private IUpdateInfoView view;
    /**
     * clear, rather than dispose, is called on this container, so it disposes the subscriptions it
     * holds yet still accepts new ones if UpdateInfo is called again.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    
    public UpdateInfoPresenter(IModel model, IUpdateInfoView view) {
        this.model = model;
        this.view = view;
    }
    
    @Override
    public void UpdateInfo(Map<String, Object> map) {
        model.UpdateInfo(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseObject<UpdateInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) { disposables.add(d); }
                    @Override 
                    public void onNext(BaseObject<UpdateInfo> result) {
                      
                        view.UpdateInfo(result);
                    }
                    
                    @Override
                    public void onError(Throwable e) {

                    }
                    
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /** Drops the replies of requests still running, for a view that is being destroyed. */
    public void dispose() {
        disposables.clear();
    }

}
