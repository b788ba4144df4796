/*
 * Fetches one page of feedback items through the model and hands it to the list view. The request
 * runs on an IO thread and its reply arrives on the Android main thread. Every subscription goes
 * into a CompositeDisposable that dispose clears, dropping replies that a destroyed view would
 * otherwise receive.
 */
package com.quavero.tbsbusinessplus.module.feed.presenter.impl;

import com.quavero.tbsbusinessplus.module.aamodel.IModel;
import com.quavero.tbsbusinessplus.module.feed.bean.FeedItem;
import com.quavero.tbsbusinessplus.module.feed.presenter.IFeedListPresenter;
import com.quavero.tbsbusinessplus.module.feed.view.IFeedListView;
import com.wolf.frame.bean.BaseList;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * :反馈列表
 */

public class FeedListPresenter implements IFeedListPresenter {

    private IModel model;
    private IFeedListView view;
    /**
     * Holds every running page request; clear cancels them but leaves the container usable for
     * later calls.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public FeedListPresenter(IModel model, IFeedListView view) {
        this.model = model;
        this.view = view;

    }

    @Override
    public void FeedList(Map<String, Object> params) {
        model.FeedList(params).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<BaseList<FeedItem>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseList<FeedItem> value) {
                        // The page reaches the view before status 0 is reported; an error skips
                        // the page and reports status 1 with the throwable's text.
                        view.FeedList(value);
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

    /** Drops the replies of requests still running, for a view that is being destroyed. */
    public void dispose() {
        disposables.clear();
    }

}
