/*
 * Shows a paged list of orders requested with state 5, loading 20 rows per page. OrderList(int)
 * sends the request for page nowpage, and OrderList(BaseList) handles the reply: it replaces
 * orderItemList on page 1, appends on later pages and advances nowpage. A reload from page 1 is
 * started by a "com.tab.nosign" broadcast, a pull-to-refresh or a tap on the empty layout, and
 * scrolling to the bottom fetches the next page. Taps on a row open another screen directly once
 * MyApplication.IS_ORDER_PSWD is set; otherwise a password dialog sends a check whose reply
 * replays the tap. initData relies on the views bound in initView.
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
import com.quavero.tbsbusinessplus.module.feed.ui.Act_Order_FeedBack;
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
 * Implements both view interfaces so that the two presenters created in initListener can deliver
 * their replies to this fragment.
 */
public class Frag_NoSign extends BaseFragment implements IOrderListView, ICheckPswdView {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swiperefresh;
    /**
     * Returned by ButterKnife.bind in initView and released in onDestroyView, which nulls the
     * three bound view fields.
     */
    private Unbinder unbinder;
    /**
     * Lives from onCreate to onDestroy, longer than the view, so a broadcast can trigger a request
     * while no view exists; OrderList(BaseList) drops that reply.
     */
    private OrderReceiver receiver;

    OrderListPresenter orderListPresenter;
    CheckPswdPresenter checkPswdPresenter;

    /**
     * The adapter is given this same list, so clearing or filling it and then calling
     * notifyDataSetChanged is how page 1 replaces the rows; click positions index into it.
     */
    List<OrderItem> orderItemList = new ArrayList<OrderItem>();
    Adapter_OrderList adapterOrderList;

    /**
     * 当前第几页
     */
    private int nowpage = 1;
    /**
     * Row count of the last status-200 reply. onLoadMore only asks for another page when it equals
     * 20, the page_size sent, and it starts at 0, so no scroll load happens before a full first
     * page arrives.
     */
    int size;

    /**
     * Bound to the looper of the thread that creates the fragment; used only for the delayed
     * pull-to-refresh reload, and cleared in onDestroyView.
     */
    Handler handler = new Handler(Looper.myLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        receiver = new OrderReceiver();
        // Registration happens in onCreate, before any view exists, and is undone only in
        // onDestroy.
        context.registerReceiver(receiver, new IntentFilter("com.tab.nosign"));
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
        // initListener creates the presenters that every OrderList(int) call needs, and no code in
        // this class requests a page here.
        initListener();
        initRecy();
    }

    /**
     * 数据播报
     */
    private class OrderReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast on the registered action restarts paging at page 1; the intent's
            // contents are not read.
            nowpage = 1;
            OrderList(nowpage);
        }
    }

    private void initRecy() {
        adapterOrderList = new Adapter_OrderList(context, orderItemList, new OnCallBackListener() {
            @Override
            public void OnCallBack(View view, Integer position) {

                // The adapter's first callback leads to kind 1. The static flag, once set by a
                // successful check, skips the dialog for every later tap.
                if (MyApplication.IS_ORDER_PSWD) {
                    ClickEvent(1, position);
                } else {
                    initPswdDialog(1, position);
                }
            }
        }, new OnCallBackListener() {
            // The adapter's second and third callbacks do nothing in this list.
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

                // Example: page 1 returns 20 rows, so size is 20 and nowpage is 2. Reaching the
                // bottom sets LOADING_MORE and requests page 2, and the LOADING_MORE test blocks a
                // second request while that one is pending. If page 2 returns 7 rows, size becomes
                // 7 and no further loads fire.
                if (size == 20 && adapterOrderList.getLoadMoreStatus() != Adapter_OrderList.LOADING_MORE) {

                    adapterOrderList.changeMoreStatus(Adapter_OrderList.LOADING_MORE);
                    OrderList(nowpage);
                }
            }
        });

        adapterOrderList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View view, Integer position) {

                // A plain row tap leads to kind 0.
                if (MyApplication.IS_ORDER_PSWD) {
                    ClickEvent(0, position);
                } else {
                    initPswdDialog(0, position);
                }
            }
        });
    }

    /**
     * Kind 0 opens the order detail and kind 1 opens feedback. Any other kind does nothing.
     * The position must be a valid index into orderItemList.
     */
    private void ClickEvent(int kind, int position) {

        switch (kind) {
            case 0:
                // The chosen order's ids reach the next screen through SpUtil rather than through
                // intent extras, and the receiver action is set to "com.tab.null" before the
                // activity starts.
                SpUtil.setOrderId(context, orderItemList.get(position).getId());
                SpUtil.setShowId(context, orderItemList.get(position).getOrder_id());
                SpUtil.setReceiver(context, "com.tab.null");
                startActivity(new Intent(context, Act_Order_Detail.class));
                break;
            case 1:
                SpUtil.setOrderId(context, orderItemList.get(position).getId());
                SpUtil.setShowId(context, orderItemList.get(position).getOrder_id());
                SpUtil.setReceiver(context, "com.tab.null");
                startActivity(new Intent(context, Act_Order_FeedBack.class));
                break;
        }
    }

    private void initPswdDialog(int kind, int position) {

        // A new dialog is built for each tap, and its listener captures kind and position so the
        // tap can be replayed after the check.
        final Dialog_Pswd dialogPswd = new Dialog_Pswd(context);
        dialogPswd.setAgreeListener(new Dialog_Pswd.OnAgreeListener() {
            @Override
            public void OnAgreeClick(String PswdNo) {

                // An empty entry leaves the dialog open and sends nothing.
                if (PswdNo.isEmpty()) {
                    ToastUtil.toasts(context, "请输入查单密码~");
                    return;
                }

                CheckPswd(PswdNo, kind, position);

                // The dialog closes once the request is sent; the inherited dialogProgressBar
                // shown next is dismissed by DialogStatus for status 2 or 3.
                dialogPswd.dismiss();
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

        // Each presenter gets its own Model and this fragment as its view, so replies arrive
        // through OrderList(BaseList) and CheckPswd(BaseObject, int, int).
        orderListPresenter = new OrderListPresenter(new Model(), this);
        checkPswdPresenter = new CheckPswdPresenter(new Model(), this);

        swiperefresh.setColorSchemeResources(R.color.green, R.color.blue, R.color.pink, R.color.purple);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));

        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Retries from page 1, and sets error type 2 on the empty layout right after
                // sending the request.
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

                // The reload starts 4000 ms after the pull, and the spinner stops when the request
                // is sent rather than when its reply arrives.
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

        // Pairs with the registration in onCreate; without it the receiver would stay registered
        // after the fragment is gone.
        context.unregisterReceiver(receiver);
    }

    @Override
    public void OrderList(BaseList<OrderItem> result) {
        // A reply that comes after the view was destroyed has no views left to fill.
        if (getView() == null) {
            return;
        }

        // Status 200: page 1 replaces the list or shows the empty layout, and later pages go to
        // the adapter's AddFooterItem.
        if (result.getStatus().equals("200")) {

            emptyLayout.dismiss();
            // size is set before the page check, so the paging test below and the next onLoadMore
            // both see this reply's row count.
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

            // Fewer than 20 rows sets the footer to NO_LOAD_MORE; exactly 20 puts it back to
            // PULLUP_LOAD_MORE.
            if (size < 20) {

                adapterOrderList.changeMoreStatus(Adapter_OrderList.NO_LOAD_MORE);
            } else {

                adapterOrderList.changeMoreStatus(Adapter_OrderList.PULLUP_LOAD_MORE);
            }

            // nowpage always names the next page to request, so it is 2 after a page-1 load. It
            // only advances on status 200, so after a failure a retry asks for the same page
            // again.
            nowpage++;
        } else if (result.getStatus().equals("201")) {

            // Status 201 leaves size and nowpage unchanged; on a later page the message is toasted
            // and the footer is set to NO_LOAD_MORE.
            if (nowpage == 1) {

                orderItemList.clear();
                adapterOrderList.notifyDataSetChanged();
                emptyLayout.setErrorMessage("暂无相关订单");
                emptyLayout.setErrorType(3);
                emptyLayout.setErrorImag(R.drawable.noorder);
            } else {

                ToastUtil.toasts(context, result.getMsg());
                adapterOrderList.changeMoreStatus(Adapter_OrderList.NO_LOAD_MORE);
            }
        } else {

            // Any other status: page 1 shows the server message in the empty layout, while a later
            // page toasts it and restores PULLUP_LOAD_MORE so pulling up can retry.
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

        // The static flag is set before the tap is replayed, so this tap and every later one skip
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
        // Only status 1 touches the list views, so only that case needs the view to be alive;
        // statuses 2 and 3 only act on the progress dialog.
        if (status == 1 && getView() == null) {
            return;
        }

        if (status == 1) {

            // Mirrors the reply handling: a failure on page 1 goes to the empty layout, and a
            // failure on a later page gives a toast and restores the footer.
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


    /**
     * 获取订单列表
     */
    private void OrderList(int pages) {

        Map<String, Object> params = new HashMap<>();
        // Every request carries the token and the company id; state is fixed at 5, and page_size
        // 20 matches the size == 20 test in onLoadMore.
        params.put("token", PswdUtil.getTBSToken());
        params.put("id", SpUtil.getCompanyId(context));
        params.put("state", "5");
        params.put("page", pages + "");
        params.put("page_size", "20");
        orderListPresenter.OrderList(params);
    }

    /**
     * 校验查单密码
     */
    private void CheckPswd(String PswdNo, int kind, int position) {

        Map<String, Object> params = new HashMap<>();
        params.put("token", PswdUtil.getTBSToken());
        params.put("id", SpUtil.getCompanyId(context));
        // Only the MD5 of the typed password is sent, and kind and position go to the presenter so
        // they come back with the reply in CheckPswd(BaseObject, int, int).
        params.put("password", PswdUtil.md5(PswdNo));
        checkPswdPresenter.CheckPswd(params, kind, position);
    }
}
