/*
 * Loads one order's detail through the model on the io scheduler and delivers it to
 * IOrderDetailView on the main thread. On success the view gets the BaseObject<OrderDetail> first
 * and DialogStatus(0) second. On error it gets DialogStatus(1) with the exception text. The
 * parameter map is handed to the model unchanged.
 */
package com.quavero.tbsbusinessplus.module.order.presenter.impl;

import com.quavero.tbsbusinessplus.module.aamodel.IModel;
import com.quavero.tbsbusinessplus.module.order.bean.OrderDetail;
import com.quavero.tbsbusinessplus.module.order.presenter.IOrderDetailPresenter;
import com.quavero.tbsbusinessplus.module.order.view.IOrderDetailView;
import com.wolf.frame.bean.BaseObject;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * 订单详情
 */

public class OrderDetailPresenter implements IOrderDetailPresenter {
    private IModel model;
    private IOrderDetailView view;

    public OrderDetailPresenter(IModel model, IOrderDetailView view) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void OrderDetail(Map<String, Object> map) {
        model.OrderDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseObject<OrderDetail>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseObject<OrderDetail> object) {
                        // The detail is delivered before DialogStatus(0), so the view already
                        // holds the data when it handles the status change.
                        view.OrderDetail(object);
                        view.DialogStatus(0, "");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Code 1 marks failure for this presenter; the message is the exception's
                        // toString, not a server message.
                        view.DialogStatus(1, e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
