/*
 * Shows a paged list of orders requested with state 7, loading 20 rows per page. OrderList(int)
 * sends the request for page nowpage, and OrderList(BaseList) handles the reply: it replaces
 * orderItemList on page 1, appends on later pages and advances nowpage. A reload from page 1 comes
 * from a "com.tab.revoke" broadcast, a pull-to-refresh or a tap on the empty layout, and scrolling
 * to the bottom fetches the next page. Until MyApplication.IS_ORDER_PSWD is set, each tap first
 * goes through a password dialog and a check whose reply replays the tap.
 */
package com.quavero.tbsbusinessplus.module.order.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quavero.tbsbusinessplus.R;
import com.quavero.tbsbusinessplus.common.MyApplication;
import com.quavero.tbsbusinessplus.module.aamodel.Model;
import com.quavero.tbsbusinessplus.module.order.adapter.Adapter_OrderList;
import com.quavero.tbsbusinessplus.module.order.bean.OrderItem;
import com.quavero.tbsbusinessplus.module.order.presenter.impl.CheckPswdPresenter;
import com.quavero.tbsbusinessplus.module.order.presenter.impl.OrderListPresenter;
import com.quavero.tbsbusinessplus.module.order.ui.Act_Order_Detail;
import com.quavero.tbsbusinessplus.module.order.view.ICheckPswdView;
import com.quavero.tbsbusinessplus.module.order.view.IOrderListView;
import com.quavero.tbsbusinessplus.utils.PswdUtil;
import com.quavero.tbsbusinessplus.utils.SpUtil;
import com.quavero.tbsbusinessplus.widget.Dialog_Pswd;
import com.wolf.frame.base.BaseFragment;
import com.wolf.frame.base.inter.OnCallBackListener;
import com.wolf.frame.base.inter.OnItemClickListener;
import com.wolf.frame.bean.BaseList;
import com.wolf.frame.bean.BaseObject;
import com.wolf.frame.utils.ToastUtil;
import com.wolf.frame.widget.EmptyLayout;
import com.wolf.frame.widget.RecyclerScrollBottom;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Both presenters created in initListener report back through the two view interfaces implemented
 * here.
 */
public class Frag_Revoke extends BaseFragment implements IOrderListView, ICheckPswdView {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swiperefresh;
    /**
     * Produced by ButterKnife.bind in initView; unbinding it in onDestroyView nulls the three view
     * fields.
     */
    private Unbinder unbinder;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it can fire while no view exists,
     * and OrderList(BaseList) then ignores the reply.
     */
    private OrderReceiver receiver;

    OrderListPresenter orderListPresenter;
    CheckPswdPresenter checkPswdPresenter;

    /**
     * The same list instance backs the adapter, so mutating it here and notifying is how rows
     * change; click positions are indices into it.
     */
    List<OrderItem> orderItemList = new ArrayList<OrderItem>();
    Adapter_OrderList adapterOrderList;

    private int nowpage = 1;
    /**
     * Number of rows in the last status-200 reply, starting at 0. The scroll listener loads more
     * only when it is exactly 20.
     */
    int size;

    /**
     * Holds only the delayed pull-to-refresh task, which onDestroyView removes.
     */
    Handler handler = new Handler(Looper.myLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        receiver = new OrderReceiver();
        // Because registration happens before the view exists, reloads can be requested at any
        // point in the fragment's life.
        context.registerReceiver(receiver, new IntentFilter("com.tab.revoke"));
    }

    @Override
    public View initView() {
        View view = View.inflate(context, R.layout.include_act_swiperecycle, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        // initListener must come first because it creates the presenters that the scroll listener
        // set up in initRecy calls through OrderList(int).
        initListener();
        initRecy();
    }

    private class OrderReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Every broadcast on this action resets paging to page 1; nothing in the intent is
            // used.
            nowpage = 1;
            OrderList(nowpage);
        }
    }

    private void initRecy() {
        adapterOrderList = new Adapter_OrderList(context, orderItemList, new OnCallBackListener() {
            @Override
            public void OnCallBack(View view, Integer position) {

                // The adapter's first callback passes kind 1, which ClickEvent treats the same as
                // a row tap.
                if (MyApplication.IS_ORDER_PSWD) {
                    ClickEvent(1, position);
                } else {
                    initPswdDialog(1, position);
                }
            }
        }, new OnCallBackListener() {
            // The second and third callbacks are left empty, so those adapter actions have no
            // effect here.
            @Override
            public void OnCallBack(View view, Integer position) {

            }
        }, new OnCallBackListener() {
            @Override
            public void OnCallBack(View view, Integer position) {

            }
        });
        recyclerview.setAdapter(adapterOrderList);
        recyclerview.addOnScrollListener(new RecyclerScrollBottom() {
            @Override
            public void onLoadMore() {

                // Loads only when the last page was full and no load is pending. Example: after a
                // full page 1, size is 20 and nowpage is 2, so page 2 is requested; a 5-row reply
                // sets size to 5 and scrolling stops loading.
                if (size == 20 && adapterOrderList.getLoadMoreStatus() != Adapter_OrderList.LOADING_MORE) {
                    adapterOrderList.changeMoreStatus(Adapter_OrderList.LOADING_MORE);
                    OrderList(nowpage);
                }
            }
        });

        adapterOrderList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View view, Integer position) {

                // Without a verified password, the tap is held by the dialog and replayed only
                // after a successful check.
                if (MyApplication.IS_ORDER_PSWD) {
                    ClickEvent(0, position);
                } else {
                    initPswdDialog(0, position);
                }
            }
        });
    }

    /**
     * Both kinds open Act_Order_Detail here. The position indexes orderItemList as it was at click
     * time.
     */
    private void ClickEvent(int kind, int position) {

        switch (kind) {
            case 0:
                // Ids go through SpUtil for the detail screen to read, and the receiver action is
                // set to "com.tab.null" before the activity starts.
                SpUtil.setOrderId(context, orderItemList.get(position).getId());
                SpUtil.setShowId(context, orderItemList.get(position).getOrder_id());
                SpUtil.setReceiver(context, "com.tab.null");
                startActivity(new Intent(context, Act_Order_Detail.class));
                break;
            case 1:
                SpUtil.setOrderId(context, orderItemList.get(position).getId());
                SpUtil.setShowId(context, orderItemList.get(position).getOrder_id());
                SpUtil.setReceiver(context, "com.tab.null");
                startActivity(new Intent(context, Act_Order_Detail.class));
                break;
        }
    }

    private void initPswdDialog(int kind, int position) {

        // Kind and position are captured by the listener closure so the tap survives the round
        // trip to the server.
        final Dialog_Pswd dialogPswd = new Dialog_Pswd(context);
        dialogPswd.setAgreeListener(new Dialog_Pswd.OnAgreeListener() {
            @Override
            public void OnAgreeClick(String PswdNo) {

                // An empty entry shows a toast and keeps the dialog open without sending a
                // request.
                if (PswdNo.isEmpty()) {
                    ToastUtil.toasts(context, "请输入查单密码~");
                    return;
                }

                // The kind and position travel through the presenter so the original click can be
                // replayed once the password is accepted.
                CheckPswd(PswdNo, kind, position);

                dialogPswd.dismiss();
                // The inherited progress dialog stays up until DialogStatus receives status 2 or
                // 3.
                dialogProgressBar.show();
            }
        });
        dialogPswd.setDisAgreeListener(new Dialog_Pswd.OnDisAgreeListener() {
            @Override
            public void OnDisAgreeClick() {

                dialogPswd.dismiss();
            }
        });
        dialogPswd.show();
    }

    private void initListener() {

        // Each presenter has its own Model and reports back to this fragment.
        orderListPresenter = new OrderListPresenter(new Model(), this);
        checkPswdPresenter = new CheckPswdPresenter(new Model(), this);

        swiperefresh.setColorSchemeResources(R.color.green, R.color.blue, R.color.pink, R.color.purple);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));

        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Retries from page 1 and switches the empty layout to error type 2 right after
                // the request is sent.
                nowpage = 1;
                OrderList(nowpage);
                emptyLayout.setErrorType(2);
            }
        });

        initPullToRefresh();
    }

    private void initPullToRefresh() {
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Waits 4000 ms before requesting page 1, and stops the spinner as soon as the
                // request goes out rather than when its reply arrives.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        nowpage = 1;
                        OrderList(nowpage);
                        swiperefresh.setRefreshing(false);
                    }
                }, 4000);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A pull-to-refresh reload still waiting would run on the unbound views.
        handler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Must stay in onDestroy to match the registration in onCreate.
        context.unregisterReceiver(receiver);
    }

    @Override
    public void OrderList(BaseList<OrderItem> result) {
        // A reply that comes after the view was destroyed has no views left to fill.
        if (getView() == null) {
            return;
        }

        // Status 200 is the only reply that updates size and advances nowpage.
        if (result.getStatus().equals("200")) {

            emptyLayout.dismiss();
            // size is read before branching, so both the footer state below and onLoadMore use
            // this reply's count.
            size = result.getData().size();
            if (nowpage == 1) {

                if (size > 0) {
                    orderItemList.clear();
                    orderItemList.addAll(result.getData());
                    adapterOrderList.notifyDataSetChanged();
                } else {

                    orderItemList.clear();
                    adapterOrderList.notifyDataSetChanged();
                    emptyLayout.setErrorMessage("暂无相关订单");
                    emptyLayout.setErrorType(3);
                    emptyLayout.setErrorImag(R.drawable.noorder);
                }
            } else {

                adapterOrderList.AddFooterItem(result.getData());
            }

            // A short page (under 20 rows) ends pull-up loading, and a full page keeps it
            // available.
            if (size < 20) {

                adapterOrderList.changeMoreStatus(Adapter_OrderList.NO_LOAD_MORE);
            } else {

                adapterOrderList.changeMoreStatus(Adapter_OrderList.PULLUP_LOAD_MORE);
            }

            // After this step nowpage names the next page to fetch; for example, page 1 loaded
            // means nowpage is 2.
            nowpage++;
        } else if (result.getStatus().equals("201")) {

            // With no orders on page 1, the old list is cleared and the empty layout appears.
            if (nowpage == 1) {

                orderItemList.clear();
                adapterOrderList.notifyDataSetChanged();
                emptyLayout.setErrorMessage("暂无相关订单");
                emptyLayout.setErrorType(3);
                emptyLayout.setErrorImag(R.drawable.noorder);
            } else {

                // On a later page, status 201 toasts the message and sets the footer to
                // NO_LOAD_MORE, without changing size or nowpage.
                ToastUtil.toasts(context, result.getMsg());
                adapterOrderList.changeMoreStatus(Adapter_OrderList.NO_LOAD_MORE);
            }
        } else {

            // Any other status: page 1 shows the server message in the empty layout, and a later
            // page toasts it and restores PULLUP_LOAD_MORE so the same page can be retried.
            if (nowpage == 1) {

                emptyLayout.setErrorMessage(result.getMsg());
                emptyLayout.setErrorType(1);
            } else {

                ToastUtil.toasts(context, result.getMsg());
                adapterOrderList.changeMoreStatus(Adapter_OrderList.PULLUP_LOAD_MORE);
            }
        }
    }

    @Override
    public void CheckPswd(BaseObject<String> result, int kind, int position) {

        // The static flag is set before the replay, so later taps in any screen reading it skip
        // the dialog.
        if (result.getStatus().equals("200")) {

            MyApplication.IS_ORDER_PSWD = true;
            ClickEvent(kind, position);
        } else {

            ToastUtil.toasts(context, result.getMsg());
        }
    }

    @Override
    public void DialogStatus(int status, String msg) {
        // Only status 1 needs the list views, so only that case is dropped when the view is gone.
        if (status == 1 && getView() == null) {
            return;
        }

        if (status == 1) {

            // A failure on page 1 shows error type 1; on a later page it toasts and puts the
            // footer back so pulling up retries the same page.
            if (nowpage == 1) {

                emptyLayout.setErrorType(1);
            } else {

                ToastUtil.toasts(context, "服务器连接失败，请检查网络");
                adapterOrderList.changeMoreStatus(Adapter_OrderList.PULLUP_LOAD_MORE);
            }
        } else if (status == 2) {

            dialogProgressBar.dismiss();
        } else if (status == 3) {

            dialogProgressBar.dismiss();
            ToastUtil.toasts(context, "服务器连接失败，请重新验证");
        }
    }

    private void OrderList(int pages) {

        Map<String, Object> params = new HashMap<>();
        params.put("token", PswdUtil.getTBSToken());
        params.put("id", SpUtil.getCompanyId(context));
        // state is fixed at 7 for this list; page_size 20 must stay equal to the 20 used by the
        // paging checks.
        params.put("state", "7");
        params.put("page", pages + "");
        params.put("page_size", "20");
        orderListPresenter.OrderList(params);
    }

    private void CheckPswd(String PswdNo, int kind, int position) {

        Map<String, Object> params = new HashMap<>();
        params.put("token", PswdUtil.getTBSToken());
        params.put("id", SpUtil.getCompanyId(context));
        // The password is sent only as its MD5 hash, and kind and position come back with the
        // presenter's reply so the tap can be replayed.
        params.put("password", PswdUtil.md5(PswdNo));
        checkPswdPresenter.CheckPswd(params, kind, position);
    }
}
