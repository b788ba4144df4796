/*
 * Requests user info through the model on the IO scheduler and returns the result to the view on
 * the Android main thread. The view receives UserInfo and then DialogStatus(0, "") on success, or
 * only DialogStatus(1, ...) with the exception text on failure.
 */
package com.quavero.tbsbusinessplus.module.user.presenter.impl;

import com.quavero.tbsbusinessplus.module.aamodel.IModel;
import com.quavero.tbsbusinessplus.module.login.bean.User;
import com.quavero.tbsbusinessplus.module.user.presenter.IUserInfoPresenter;
import com.quavero.tbsbusinessplus.module.user.view.IUserInfoView;
import com.wolf.frame.bean.BaseObject;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class UserInfoPresenter implements IUserInfoPresenter {
    private IModel model;
    private IUserInfoView view;

    public UserInfoPresenter(IModel model, IUserInfoView view) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void UserInfo(Map<String, Object> params) {
        // The reply wraps a User in BaseObject, unlike the String replies of the bind presenters.
        model.UserInfo(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseObject<User>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseObject<User> stringBaseObject) {
                view.UserInfo(stringBaseObject);
                view.DialogStatus(0, "");
            }

            @Override
            public void onError(Throwable e) {
                // The view's UserInfo is skipped on error, so it must not wait for data after flag
                // 1.
                view.DialogStatus(1, e.toString());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
