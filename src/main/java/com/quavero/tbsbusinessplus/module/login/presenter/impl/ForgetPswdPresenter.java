/*
 * Sends the model's ForgetPswd request and routes its outcome to the view. The constructor keeps
 * the model and view. ForgetPswd hands the map unchanged to the model, subscribes on the io
 * scheduler and receives callbacks on the Android main thread. A reply reaches view.ForgetPswd
 * first and is then followed by DialogStatus(0, ""); an error yields only DialogStatus(1,
 * e.toString()), with the throwable's text as the message.
 */
package com.quavero.tbsbusinessplus.module.login.presenter.impl;

import com.quavero.tbsbusinessplus.module.aamodel.IModel;
import com.quavero.tbsbusinessplus.module.login.presenter.IForgetPswdPresenter;
import com.quavero.tbsbusinessplus.module.login.view.IForgetPswdView;
import com.wolf.frame.bean.BaseObject;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class ForgetPswdPresenter implements IForgetPswdPresenter {

    private IModel model;
    private IForgetPswdView view;

    public ForgetPswdPresenter(IModel model, IForgetPswdView view) {
        this.model = model;
        this.view = view;
    }
    @Override
    public void ForgetPswd(Map<String, Object> map) {

        model.ForgetPswd(map)
                .subscribeOn(Schedulers.io())               // 该方法使Observable 运行在io线程
                .observeOn(AndroidSchedulers.mainThread())  // 该方法使subscriber运行在主线程 来接受服务器端返回的数据
                .subscribe(new Observer<BaseObject<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseObject<String> baseObject) {

                        // The view gets the reply before the status call, so both happen within
                        // one main-thread callback.
                        view.ForgetPswd(baseObject);
                        view.DialogStatus(0,"");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.DialogStatus(1,e.toString());
                    }

                    // Completion does nothing, so only onNext and onError update the dialog
                    // status.
                    @Override
                    public void onComplete() {
                    }
                });
    }
}
