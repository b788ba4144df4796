/*
 * Sends an order status request through the model on the io scheduler and reports to
 * IOrderStatusView on the main thread. On success the view gets the BaseObject<String> reply with
 * the caller's position, then DialogStatus(2). On error it gets DialogStatus(3) with the exception
 * text. The codes 2 and 3 match CheckPswdPresenter, while the detail and list presenters use 0 and
 * 1.
 */
package com.quavero.tbsbusinessplus.module.order.presenter.impl;

import com.quavero.tbsbusinessplus.module.aamodel.IModel;
import com.quavero.tbsbusinessplus.module.order.presenter.IOrderStatusPresenter;
import com.quavero.tbsbusinessplus.module.order.view.IOrderStatusView;
import com.wolf.frame.bean.BaseObject;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * 订单操作
 */

public class OrderStatusPresenter implements IOrderStatusPresenter {
    private IModel model;
    private IOrderStatusView view;

    public OrderStatusPresenter(IModel model, IOrderStatusView view) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void OrderStatus(Map<String, Object> map, final int position) {
        model.OrderStatus(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseObject<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseObject<String> object) {
                        // position is not sent to the model; it comes back unchanged so the view
                        // knows which list row the reply belongs to.
                        view.OrderStatus(object, position);
                        view.DialogStatus(2, "");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error position is dropped, so the view cannot tell which row failed
                        // from this call.
                        view.DialogStatus(3, e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
