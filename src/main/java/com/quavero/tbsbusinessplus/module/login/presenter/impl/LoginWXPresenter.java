/*
 * Runs the model's LoginWX request and hands a reply carrying a User to the view. The constructor
 * keeps the model and view. LoginWX forwards the map unchanged to the model, runs the request on
 * the io scheduler and observes the results on the Android main thread. On a reply the view gets
 * view.LoginWX and then DialogStatus(0, ""); on an error it gets only DialogStatus(1,
 * e.toString()).
 */
package com.quavero.tbsbusinessplus.module.login.presenter.impl;

import com.quavero.tbsbusinessplus.module.aamodel.IModel;
import com.quavero.tbsbusinessplus.module.login.bean.User;
import com.quavero.tbsbusinessplus.module.login.presenter.ILoginWXPresenter;
import com.quavero.tbsbusinessplus.module.login.view.ILoginWXView;
import com.wolf.frame.bean.BaseObject;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class LoginWXPresenter implements ILoginWXPresenter {

    private IModel model;
    private ILoginWXView view;

    public LoginWXPresenter(IModel model, ILoginWXView view) {
        this.model = model;
        this.view = view;
    }
    @Override
    public void LoginWX(Map<String, Object> map) {

        model.LoginWX(map)
                .subscribeOn(Schedulers.io())               // 该方法使Observable 运行在io线程
                .observeOn(AndroidSchedulers.mainThread())  // 该方法使subscriber运行在主线程 来接受服务器端返回的数据
                .subscribe(new Observer<BaseObject<User>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseObject<User> baseObject) {

                        view.LoginWX(baseObject);
                        view.DialogStatus(0,"");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.DialogStatus(1,e.toString());
                    }

                    // Completion is not handled, so the dialog status changes only through onNext
                    // or onError.
                    @Override
                    public void onComplete() {
                    }
                });
    }
}
