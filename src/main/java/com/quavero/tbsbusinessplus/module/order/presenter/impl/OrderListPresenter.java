/*
 * Fetches order items through the model on the io scheduler and hands the BaseList<OrderItem> to
 * IOrderListView on the main thread. On success the list arrives first, followed by
 * DialogStatus(0). On error only DialogStatus(1) with the exception text is sent, so the view's
 * current list is left as it was. Any paging keys travel inside the map the caller builds.
 */
package com.quavero.tbsbusinessplus.module.order.presenter.impl;

import com.quavero.tbsbusinessplus.module.aamodel.IModel;
import com.quavero.tbsbusinessplus.module.order.bean.OrderItem;
import com.quavero.tbsbusinessplus.module.order.presenter.IOrderListPresenter;
import com.quavero.tbsbusinessplus.module.order.view.IOrderListView;
import com.wolf.frame.bean.BaseList;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * 订单列表
 */

public class OrderListPresenter implements IOrderListPresenter {

    private IModel model;
    private IOrderListView view;

    public OrderListPresenter(IModel model, IOrderListView view) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void OrderList(Map<String, Object> map) {
        model.OrderList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseList<OrderItem>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseList<OrderItem> list) {
                        // The whole BaseList wrapper is passed on, so unwrapping or appending the
                        // items is the view's job.
                        view.OrderList(list);
                        view.DialogStatus(0, "");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // OrderList is not called on failure, so the view gets no empty list to
                        // clear its rows.
                        view.DialogStatus(1, e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
