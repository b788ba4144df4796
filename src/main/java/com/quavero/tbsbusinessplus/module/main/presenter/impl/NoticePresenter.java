/*
 * Loads the notice list through the model, whose observable runs on the RxJava io scheduler. On
 * the Android main thread the list goes to the view, followed by a dialog status; on failure the
 * view gets an error status instead.
 */
package com.quavero.tbsbusinessplus.module.main.presenter.impl;

import com.quavero.tbsbusinessplus.module.aamodel.IModel;
import com.quavero.tbsbusinessplus.module.main.bean.NoticeItem;
import com.quavero.tbsbusinessplus.module.main.presenter.INoticePresenter;
import com.quavero.tbsbusinessplus.module.main.view.INoticeView;
import com.wolf.frame.bean.BaseList;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public  class NoticePresenter implements INoticePresenter{

    private IModel model;
    private INoticeView view;
    
    public NoticePresenter(IModel model, INoticeView view) {
        this.model = model;
        this.view = view;
    }
    
    @Override
    public void NoticeList(Map<String, Object> map) {
        model.NoticeList(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseList<NoticeItem>>() {
                    @Override
                    public void onSubscribe(Disposable d) { }
                    @Override 
                    public void onNext(BaseList<NoticeItem> result) {
                      
                        // The list is delivered before DialogStatus(0, ""), so the view already
                        // has its data by the time it learns the load finished.
                        view.NoticeList(result);
                        view.DialogStatus(0,"");
                    }
                    
                    @Override
                    public void onError(Throwable e) {
                        // Failure sends status 1 with the exception's toString text as the
                        // message, and no NoticeList call happens on this path.
                        view.DialogStatus(1,e.toString());
                    }
                    
                    @Override
                    public void onComplete() {

                    }
                });
    }

}
