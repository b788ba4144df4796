/*
 * Shows a paged list of notices, twenty per request, and opens the order each one points to.
 * onResume, pull-to-refresh and the empty-layout retry all reset nowpage to 1 and call the private
 * NoticeList(int), which hands a parameter map to NoticePresenter. The presenter answers through
 * the callback NoticeList(BaseList), which fills or extends the adapter and advances nowpage. A
 * tap on an item passes a password check unless MyApplication.IS_ORDER_PSWD is already set;
 * ClickEvent then stores the order ids in SpUtil, starts a screen for the order and reports the
 * notice as read, while failures come back through DialogStatus.
 */
package com.quavero.tbsbusinessplus.module.feed.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavero.tbsbusinessplus.R;
import com.quavero.tbsbusinessplus.common.MyApplication;
import com.quavero.tbsbusinessplus.module.aamodel.Model;
import com.quavero.tbsbusinessplus.module.main.adapter.Adapter_NoticeList;
import com.quavero.tbsbusinessplus.module.main.bean.NoticeItem;
import com.quavero.tbsbusinessplus.module.main.presenter.impl.CheckReadPresenter;
import com.quavero.tbsbusinessplus.module.main.presenter.impl.NoticePresenter;
import com.quavero.tbsbusinessplus.module.main.view.ICheckReadView;
import com.quavero.tbsbusinessplus.module.main.view.INoticeView;
import com.quavero.tbsbusinessplus.module.order.presenter.impl.CheckPswdPresenter;
import com.quavero.tbsbusinessplus.module.order.ui.Act_Order_Detail;
import com.quavero.tbsbusinessplus.module.order.view.ICheckPswdView;
import com.quavero.tbsbusinessplus.module.welcome.ui.Act_Welcome;
import com.quavero.tbsbusinessplus.utils.PswdUtil;
import com.quavero.tbsbusinessplus.utils.SpUtil;
import com.quavero.tbsbusinessplus.widget.Dialog_Pswd;
import com.wolf.frame.base.BaseActivity;
import com.wolf.frame.base.inter.OnItemClickListener;
import com.wolf.frame.bean.BaseList;
import com.wolf.frame.bean.BaseObject;
import com.wolf.frame.decoration.Decoration_Footer;
import com.wolf.frame.utils.ToastUtil;
import com.wolf.frame.widget.EmptyLayout;
import com.wolf.frame.widget.RecyclerScrollBottom;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Act_Order_Note extends BaseActivity implements INoticeView, ICheckPswdView, ICheckReadView {

    @BindView(R.id.tv_toolbar)
    TextView tvToolbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swiperefresh;


    /**
     * The three presenters are created in initListener, which onCreate runs before onResume first
     * asks for data.
     */
    NoticePresenter noticePresenter;
    Adapter_NoticeList adapterNoticeList;

    CheckPswdPresenter checkPswdPresenter;
    CheckReadPresenter checkReadPresenter;

    List<NoticeItem> noticeItemList = new ArrayList();
    /**
     * The page number the next NoticeList request asks for; it is reset to 1 for a full reload and
     * goes up by one after each response with status "200".
     */
    private int nowpage = 1;
    /**
     * Item count of the last "200" page; it starts at 0, so load-more stays off until a first page
     * of exactly 20 items has arrived.
     */
    int size;
    /** True while a next page is requested, so reaching the bottom again asks for no second copy. */
    private boolean loadingMore;

    /**
     * Runs the delayed pull-to-refresh reload; its pending callbacks are dropped in onDestroy.
     */
    Handler handler = new Handler(Looper.myLooper());

    /**
     * Taken from the launching intent's "back_key" extra; the value "1" makes leaving this screen
     * open Act_Welcome.
     */
    private String back_key;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_order_note);
        ButterKnife.bind(this);
        initToolBar();
        initListener();
        initRecy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the foreground, including the first after onCreate, reloads from page 1,
        // so the shown list is replaced by fresh data.
        nowpage = 1;
        NoticeList(nowpage);
    }


    private void initRecy() {
        // The adapter is built on noticeItemList itself, so clearing and refilling that list and
        // then notifying the adapter is how page 1 reaches the screen.
        adapterNoticeList = new Adapter_NoticeList(context, noticeItemList);
        recyclerview.setAdapter(adapterNoticeList);
        recyclerview.addOnScrollListener(new RecyclerScrollBottom() {
            @Override
            public void onLoadMore() {
                // Load-more fires only after a full page, so no request is made past the last
                // short page, and not while the previous one is still out.
                if (size == 20 && !loadingMore) {
                    loadingMore = true;
                    adapterNoticeList.changeMoreStatus(Adapter_NoticeList.LOADING_MORE);
                    NoticeList(nowpage);
                }
            }
        });
        adapterNoticeList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View v, Integer position) {
                // MyApplication.IS_ORDER_PSWD is a process-wide flag; once one password check
                // succeeds, later taps skip the dialog.
                if (MyApplication.IS_ORDER_PSWD) {
                    ClickEvent(position);
                } else {
                    initPswdDialog(position);
                }
            }
        });
    }


    private void ClickEvent(int position) {
        // Both started Intents carry no extras, so the order id, show id and receiver are handed
        // on only through SpUtil, and must be written before startActivity.
        SpUtil.setOrderId(context, noticeItemList.get(position).getCom_order_id());
        SpUtil.setShowId(context, noticeItemList.get(position).getOrder_id());
        SpUtil.setReceiver(context, "com.tab.null");
        // Notice type "5" opens the feedback screen; every other type opens the order detail
        // screen.
        if (noticeItemList.get(position).getNotice_type().equals("5")) {
            startActivity(new Intent(context, Act_Order_FeedBack.class));
        } else {
            startActivity(new Intent(context, Act_Order_Detail.class));
        }
        // Reports the notice as read to the server; the CheckRead callback does nothing with the
        // response.
        CheckRead(noticeItemList.get(position).getId());
    }


    private void initPswdDialog(final int position) {
        Dialog_Pswd dialog_pswd = new Dialog_Pswd(context);
        dialog_pswd.setAgreeListener(new Dialog_Pswd.OnAgreeListener() {
            @Override
            public void OnAgreeClick(String pswd) {
                // An empty entry only shows a toast and keeps the dialog open; otherwise the
                // dialog closes and the progress bar waits for the result. max_count is passed as
                // 0 and comes back unchanged in the CheckPswd callback together with position.
                if (pswd.isEmpty()) {
                    ToastUtil.toasts(context, "请输入查单密码~");
                } else {
                    CheckPswd(pswd, 0, position);
                    dialog_pswd.dismiss();
                    dialogProgressBar.show();
                }
            }
        });
        dialog_pswd.setDisAgreeListener(new Dialog_Pswd.OnDisAgreeListener() {
            @Override
            public void OnDisAgreeClick() {
                dialog_pswd.dismiss();
            }
        });
        dialog_pswd.show();
    }


    private void initListener() {
        back_key = getIntent().getStringExtra("back_key");
        noticePresenter = new NoticePresenter(new Model(), this);
        checkPswdPresenter = new CheckPswdPresenter(new Model(), this);
        checkReadPresenter = new CheckReadPresenter(new Model(), this);
        //设置下拉刷新的按钮的颜色
        swiperefresh.setColorSchemeResources(R.color.green, R.color.blue, R.color.pink, R.color.purple);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        recyclerview.addItemDecoration(new Decoration_Footer(context));
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying from the error state reloads page 1.
                nowpage = 1;
                NoticeList(nowpage);
                emptyLayout.setErrorType(2);
            }
        });
        initPullToRefresh();
    }


    private void initPullToRefresh() {
        //刷新
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload waits 4000 ms, and the spinner is stopped right after the request is
                // sent, not when its response arrives.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        nowpage = 1;
                        NoticeList(nowpage);
                        swiperefresh.setRefreshing(false);
                    }
                }, 4000);
            }
        });
    }


    private void initToolBar() {
        tvToolbar.setText("消息");
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);  //给左上角图标的左边加上一个返回的图标
    }


    @Override
    public void NoticeList(BaseList<NoticeItem> noticeItemBaseList) {
        // Any answer ends the pending load-more, so the next scroll to the bottom may ask again.
        loadingMore = false;
        if (noticeItemBaseList.getStatus().equals("200")) {
            emptyLayout.dismiss();
            size = noticeItemBaseList.getData().size();
            // Example: page 1 returns 20 items, so the list is replaced, the footer shows pull-up
            // and nowpage becomes 2; scrolling down fetches page 2, and if it returns 7 items they
            // are appended, the footer shows no more, nowpage becomes 3 and onLoadMore stops
            // because size is no longer 20.
            if (nowpage == 1) {
                if (size > 0) {
                    noticeItemList.clear();
                    noticeItemList.addAll(noticeItemBaseList.getData());
                    adapterNoticeList.notifyDataSetChanged();
                } else {
                    emptyLayout.setErrorMessage("暂无相关信息");
                    emptyLayout.setErrorType(3);
                    emptyLayout.setErrorImag(R.drawable.nonotice);
                }
            } else {
                // Later pages are appended through the adapter, not added to noticeItemList here.
                adapterNoticeList.AddFooterItem(noticeItemBaseList.getData());
            }
            if (size < 20) {
                adapterNoticeList.changeMoreStatus(Adapter_NoticeList.NO_LOAD_MORE);
            } else {
                adapterNoticeList.changeMoreStatus(Adapter_NoticeList.PULLUP_LOAD_MORE);
            }
            nowpage++;
        } else if (noticeItemBaseList.getStatus().equals("201")) {
            if (nowpage == 1) {
                emptyLayout.setErrorType(3);
                emptyLayout.setErrorImag(R.drawable.nonotice);
            } else {
                ToastUtil.toasts(context, noticeItemBaseList.getMsg());
                adapterNoticeList.changeMoreStatus(Adapter_NoticeList.NO_LOAD_MORE);
            }
        } else {
            if (nowpage == 1) {
                emptyLayout.setErrorMessage(noticeItemBaseList.getMsg());
                emptyLayout.setErrorType(1);
            } else {
                ToastUtil.toasts(context, noticeItemBaseList.getMsg());
                adapterNoticeList.changeMoreStatus(Adapter_NoticeList.PULLUP_LOAD_MORE);
            }
        }
    }


    @Override
    public void CheckPswd(BaseObject<String> baseObject, int max_count, int position) {
        // On "200" the flag is set before ClickEvent, so the next tap skips the dialog; any other
        // status shows the server message and leaves the flag unchanged.
        if (baseObject.getStatus().equals("200")) {
            MyApplication.IS_ORDER_PSWD = true;
            ClickEvent(position);
        } else {
            ToastUtil.toasts(context, baseObject.getMsg());
        }
    }


    @Override
    public void DialogStatus(int status, String msg) {
        // Status 1 is handled like a failed notice request: load-more is released, and the error
        // goes to the empty layout on page 1 or to a toast with a retry footer later. Statuses 2
        // and 3 dismiss the progress bar that the password dialog shows, and 3 also shows a
        // connection-failure toast.
        if (status == 1) {
            loadingMore = false;
            if (nowpage == 1) {
                emptyLayout.setErrorType(1);
            } else {
                ToastUtil.toasts(context, "服务器连接失败，请检查网络");
                adapterNoticeList.changeMoreStatus(Adapter_NoticeList.PULLUP_LOAD_MORE);
            }
        } else if (status == 2) {
            dialogProgressBar.dismiss();
        } else if (status == 3) {
            dialogProgressBar.dismiss();
            ToastUtil.toasts(context, "服务器连接失败，请重新验证");
        }
    }

    @Override
    public void CheckRead(BaseObject<String> stringBaseObject) {

    }


    /**********************************************************************************************
     * 接口请求
     ********************************************************************************************/


    private void NoticeList(int nowpage) {
        // The nowpage parameter shadows the field, and callers pass the field. The map holds the
        // token, the company id, the page, a fixed page_size of "20" matching the checks against
        // 20 above, and the push device id.
        Map map = new HashMap<>();
        map.put("token", PswdUtil.getTBSToken());
        map.put("id", SpUtil.getCompanyId(context));
        map.put("page", nowpage + "");
        map.put("page_size", "20");
        map.put("device_id", SpUtil.getJPushId(context));
        noticePresenter.NoticeList(map);
    }


    private void CheckPswd(String pswd, int max_count, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", PswdUtil.getTBSToken());
        map.put("id", SpUtil.getCompanyId(context));
        // Only the MD5 of the entered password, from PswdUtil.md5, is put in the request.
        map.put("password", PswdUtil.md5(pswd));
        checkPswdPresenter.CheckPswd(map, max_count, position);
    }


    private void CheckRead(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", PswdUtil.getTBSToken());
        map.put("id", id);
        checkReadPresenter.CheckRead(map);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                initIntent();
                break;
        }
        // Returns true for every menu item, while only the home button does anything.
        return true;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed through initIntent, the same path as the toolbar home
        // button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            initIntent();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void initIntent() {
        // back_key is checked for null, so a launch without the extra just finishes.
        if (back_key != null && back_key.equals("1")) {
            startActivity(new Intent(context, Act_Welcome.class));
            finish();
        } else {
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the callbacks stops a pending refresh from calling NoticeList after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }
}
