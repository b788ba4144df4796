/*
 * Sends one feedback message through the model and reports the outcome to the add-feed view.
 * AddFeed runs the model's request on an IO thread and delivers the reply on the Android main
 * thread, so the view callbacks may touch widgets. Each subscription is kept in a shared
 * CompositeDisposable that dispose clears, so replies arriving after the view is destroyed are not
 * delivered.
 */
package com.quavero.tbsbusinessplus.module.feed.presenter.impl;

import com.quavero.tbsbusinessplus.module.aamodel.IModel;
import com.quavero.tbsbusinessplus.module.feed.presenter.IAddFeedPresenter;
import com.quavero.tbsbusinessplus.module.feed.view.IAddFeedView;
import com.wolf.frame.bean.BaseObject;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class AddFeedPresenter implements IAddFeedPresenter {

    private IModel model;
    private IAddFeedView view;
    /**
     * Holds every running request; clear cancels them but leaves the container usable for later
     * calls.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();


    public AddFeedPresenter(IModel feedBackModel, IAddFeedView feedBackView) {

        this.model = feedBackModel;
        this.view = feedBackView;

    }


    @Override
    public void AddFeed(Map<String, Object> params, String content) {

        model.AddFeed(params).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<BaseObject<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseObject<String> value) {
                        // content is passed through unchanged so the view can show the sent text
                        // without reloading the list.
                        view.AddFeed(value, content);
                        // Status 2 follows every reply, whatever the reply's own status field
                        // says; an error reports status 3 with the throwable's text instead.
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

    /** Drops the replies of requests still running, for a view that is being destroyed. */
    public void dispose() {
        disposables.clear();
    }

}
