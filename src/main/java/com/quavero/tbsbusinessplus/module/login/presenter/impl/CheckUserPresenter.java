/*
 * Runs the model's CheckUser request and hands the result to the view. The constructor stores the
 * model and view. CheckUser passes the map unchanged to the model, runs the request on the io
 * scheduler and observes it on the Android main thread. A reply goes first to view.CheckUser and
 * is then followed by DialogStatus(100, ""); a failure produces only DialogStatus(1,
 * e.toString()).
 */
package com.quavero.tbsbusinessplus.module.login.presenter.impl;

import com.quavero.tbsbusinessplus.module.aamodel.IModel;
import com.quavero.tbsbusinessplus.module.login.presenter.ICheckUserPresenter;
import com.quavero.tbsbusinessplus.module.login.view.ICheckUserView;
import com.wolf.frame.bean.BaseObject;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class CheckUserPresenter implements ICheckUserPresenter {

    private IModel model;
    private ICheckUserView view;

    public CheckUserPresenter(IModel model, ICheckUserView view) {
        this.model = model;
        this.view = view;
    }
    @Override
    public void CheckUser(Map<String, Object> map) {

        model.CheckUser(map)
                .subscribeOn(Schedulers.io())               // 该方法使Observable 运行在io线程
                .observeOn(AndroidSchedulers.mainThread())  // 该方法使subscriber运行在主线程 来接受服务器端返回的数据
                .subscribe(new Observer<BaseObject<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseObject<String> baseObject) {

                        view.CheckUser(baseObject);
                        // The success path here passes 100, while the error path passes 1; both
                        // values go to the same DialogStatus call.
                        view.DialogStatus(100,"");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.DialogStatus(1,e.toString());
                    }

                    // Completion is ignored, so the dialog status changes only in onNext or
                    // onError.
                    @Override
                    public void onComplete() {
                    }
                });
    }
}
