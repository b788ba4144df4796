/*
 * Sends feedback through the model and reports the outcome to the view. The request runs on the io
 * scheduler and its result is delivered on the Android main thread, so the view's callbacks may
 * touch the UI.
 */
package com.quavero.tbsbusinessplus.module.setting.presenter.impl;

import com.quavero.tbsbusinessplus.module.aamodel.IModel;
import com.quavero.tbsbusinessplus.module.setting.presenter.IAddSuggestPresenter;
import com.quavero.tbsbusinessplus.module.setting.view.IAddSuggestView;
import com.wolf.frame.bean.BaseObject;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class AddSuggestPresenter implements IAddSuggestPresenter {
    private IAddSuggestView view;

    private IModel model;

    public AddSuggestPresenter(IModel iModel, IAddSuggestView iAddSuggestView) {
        this.model = iModel;
        this.view = iAddSuggestView;
    }

    @Override
    public void AddSuggest(Map<String, Object> map) {
        model.AddSuggest(map).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<BaseObject<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseObject<String> baseObject) {
                        // The result is handed over before DialogStatus(0, "") signals success, so
                        // the view already has the data when it reacts to the status.
                        view.AddSuggest(baseObject);
                        view.DialogStatus(0, "");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures call only DialogStatus, with status 1 and the exception text;
                        // AddSuggest is never called.
                        view.DialogStatus(1, e.toString());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
