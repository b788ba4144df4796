/*
 * Passes the check request built by the welcome screen to the model and hands the outcome back to
 * its view. The model's observable is subscribed on the io scheduler and observed on the Android
 * main thread, so the view callbacks can touch the UI. A reply goes to the view's CheckInfo and
 * any error goes to DialogStatus with status 1.
 */
package com.quavero.tbsbusinessplus.module.welcome.presenter.impl;

import com.quavero.tbsbusinessplus.module.aamodel.IModel;
import com.quavero.tbsbusinessplus.module.welcome.presenter.ICheckInfoPresenter;
import com.quavero.tbsbusinessplus.module.welcome.view.ICheckInfoView;
import com.wolf.frame.bean.BaseObject;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class CheckInfoPresenter implements ICheckInfoPresenter {

    // View接口
    private ICheckInfoView view;
    // Model
    private IModel model;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public CheckInfoPresenter(IModel model, ICheckInfoView view) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void CheckInfo(Map<String, Object> map) {
        model.CheckInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseObject<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Each subscription is kept so that dispose() can cut off its reply.
                        // clear() empties the composite without disposing it, so later CheckInfo
                        // calls still work.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseObject<String> baseObject) {
                        view.CheckInfo(baseObject);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.DialogStatus(1, e.toString());
                    }

                    // Completion does nothing here, because the view hears only through onNext or
                    // onError.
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
