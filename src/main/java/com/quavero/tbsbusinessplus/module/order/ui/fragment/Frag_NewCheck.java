/*
 * Shows a paged list of orders fetched with state "1" for the current company. The list reloads on
 * pull-down, on a tap of the empty view, and on a "com.tab.neworder" broadcast. Row taps pass
 * through a password gate: a shared flag skips it, otherwise a dialog sends the entered password
 * and, on success, sets the flag and carries on with the tap. The tap then posts an order-status
 * change; when that succeeds, the order ids and the broadcast action are saved and the detail
 * screen opens. Three presenters call back into the view methods here, and nowpage and size carry
 * paging state from each request to its reply.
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
import com.quavero.tbsbusinessplus.module.order.presenter.impl.OrderStatusPresenter;
import com.quavero.tbsbusinessplus.module.order.ui.Act_Order_Detail;
import com.quavero.tbsbusinessplus.module.order.view.ICheckPswdView;
import com.quavero.tbsbusinessplus.module.order.view.IOrderListView;
import com.quavero.tbsbusinessplus.module.order.view.IOrderStatusView;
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

public class Frag_NewCheck extends BaseFragment implements IOrderListView, ICheckPswdView, IOrderStatusView {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swiperefresh;
    private Unbinder unbinder;
    /**
     * Passed to the adapter; page-1 replies clear and refill this same list, and click positions
     * index into it.
     */
    List<OrderItem> orderItemList = new ArrayList<>();
    Adapter_OrderList adapterOrderList;
    /**
     * Next page to request. It is reset to 1 before a full reload and increased only after a "200"
     * reply, so a page that failed is requested again on the next load-more.
     */
    private int nowpage = 1;
    OrderListPresenter orderListPresenter;
    /**
     * Item count of the last "200" reply. Load-more fires only when this is exactly 20, the
     * requested page size. Example: replies of 20 and then 7 items allow one extra page, then
     * stop.
     */
    int size;
    /**
     * Bound to the looper of the thread that constructs the fragment; it is used only for the
     * delayed refresh, whose callbacks onDestroyView removes.
     */
    Handler handler = new Handler(Looper.myLooper());
    private OrderReceiver receiver;
    CheckPswdPresenter checkPswdPresenter;
    OrderStatusPresenter orderStatusPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        receiver = new OrderReceiver();
        // Each broadcast with this action reloads page 1; the same action string is saved when an
        // order detail opens, and onDestroy unregisters the receiver.
        context.registerReceiver(receiver, new IntentFilter("com.tab.neworder"));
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
        // initListener runs first, so the presenters and layout manager exist before the adapter
        // and scroll listener that use them.
        initListener();
        initRecy();
    }

    private void initRecy() {
        adapterOrderList = new Adapter_OrderList(context, orderItemList, new OnCallBackListener() {
            @Override
            public void OnCallBack(View v, Integer position) {
            }
        }, new OnCallBackListener() {
            @Override
            public void OnCallBack(View v, Integer position) {
            }
        }, new OnCallBackListener() {
            // Only this third callback acts; it takes the same password-gated path as a row tap,
            // with kind 3.
            @Override
            public void OnCallBack(View v, Integer position) {
                if (MyApplication.IS_ORDER_PSWD)
                    ClickEvent(3, position);
                else
                    initPswdDialog(3, position);
            }
        });
        recyclerview.setAdapter(adapterOrderList);
        recyclerview.addOnScrollListener(new RecyclerScrollBottom() {
            @Override
            public void onLoadMore() {
                // The status check stops repeated scroll events from sending the same page twice
                // while a request is still pending.
                if (size == 20 && adapterOrderList.getLoadMoreStatus() != Adapter_OrderList.LOADING_MORE) {
                    adapterOrderList.changeMoreStatus(Adapter_OrderList.LOADING_MORE);
                    OrderList(nowpage);
                }
            }
        });
        adapterOrderList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View v, Integer position) {
                if (MyApplication.IS_ORDER_PSWD)
                    ClickEvent(0, position);
                else
                    initPswdDialog(0, position);
            }
        });
    }

    /**
     * Both kinds send the same request: the item's id and current state, operate_type 1 and empty
     * content. DialogStatus types 2 and 3 are the only places here that dismiss the progress
     * dialog shown afterwards.
     */
    private void ClickEvent(int kind, int position) {
        switch (kind) {
            case 0:
                OrderStatus(orderItemList.get(position).getId(), orderItemList.get(position).getState(), 1, "", position);
                dialogProgressBar.show();
                break;
            case 3:
                OrderStatus(orderItemList.get(position).getId(), orderItemList.get(position).getState(), 1, "", position);
                dialogProgressBar.show();
                break;
        }
    }

    private void initPswdDialog(int kind, int position) {
        Dialog_Pswd dialogPswd = new Dialog_Pswd(context);
        dialogPswd.setAgreeListener(new Dialog_Pswd.OnAgreeListener() {
            @Override
            public void OnAgreeClick(String text) {
                // Empty input shows a toast and leaves the dialog open. Otherwise the dialog
                // closes and the check runs with the original kind and position, so the tap can
                // continue once the check passes.
                if (text.isEmpty()) {
                    ToastUtil.toasts(context, "请输入查单密码~");
                } else {
                    CheckPswd(text, kind, position);
                    dialogPswd.dismiss();
                    dialogProgressBar.show();
                }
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
        orderListPresenter = new OrderListPresenter(new Model(), this);
        checkPswdPresenter = new CheckPswdPresenter(new Model(), this);
        orderStatusPresenter = new OrderStatusPresenter(new Model(), this);
        swiperefresh.setColorSchemeResources(R.color.green, R.color.blue, R.color.pink, R.color.purple);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting the page makes the reply count as a first page, which replaces the
                // list.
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
                // The reload starts only after a fixed 4000 ms delay. The spinner is hidden right
                // after the request is sent, not when its reply arrives.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        nowpage = 1;
                        OrderList(nowpage);
                        swiperefresh.setRefreshing(false);
                    }
                }, 1000 * 4);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A pull-to-refresh reload still waiting would run on the unbound views.
        handler.removeCallbacksAndMessages(null);
        // Nulls the three bound view fields; calling unbind a second time throws.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        context.unregisterReceiver(receiver);
    }

    private class OrderReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Resetting to page 1 means the reply replaces the whole list instead of appending to
            // it.
            nowpage = 1;
            OrderList(nowpage);
        }
    }

    @Override
    public void OrderList(BaseList<OrderItem> baseList) {
        // A reply that comes after the view was destroyed has no views left to fill.
        if (getView() == null) {
            return;
        }
        // "200" replaces the list on page 1 or appends on later pages, then sets the footer: fewer
        // than 20 items means there are no more pages. Example: page 1 with 0 items clears the
        // list and shows the no-orders state.
        if (baseList.getStatus().equals("200")) {
            emptyLayout.dismiss();
            size = baseList.getData().size();
            if (nowpage == 1) {
                if (size > 0) {
                    orderItemList.clear();
                    orderItemList.addAll(baseList.getData());
                    adapterOrderList.notifyDataSetChanged();
                } else {
                    orderItemList.clear();
                    adapterOrderList.notifyDataSetChanged();
                    emptyLayout.setErrorMessage("暂无相关订单");
                    emptyLayout.setErrorType(3);
                    emptyLayout.setErrorImag(R.drawable.noorder);
                }
            } else {
                adapterOrderList.AddFooterItem(baseList.getData());
            }
            if (size < 20) {
                adapterOrderList.changeMoreStatus(Adapter_OrderList.NO_LOAD_MORE);
            } else {
                adapterOrderList.changeMoreStatus(Adapter_OrderList.PULLUP_LOAD_MORE);
            }
            // Only this branch moves to the next page.
            nowpage++;
        } else if (baseList.getStatus().equals("201")) {
            if (nowpage == 1) {
                orderItemList.clear();
                adapterOrderList.notifyDataSetChanged();
                emptyLayout.setErrorMessage("暂无相关订单");
                emptyLayout.setErrorType(3);
                emptyLayout.setErrorImag(R.drawable.noorder);
            } else {
                ToastUtil.toasts(context, baseList.getMsg());
                adapterOrderList.changeMoreStatus(Adapter_OrderList.NO_LOAD_MORE);
            }
        } else {
            // Any other status: page 1 puts the server message in the empty layout, while later
            // pages toast it and restore the pull-up footer so the same page can be retried.
            if (nowpage == 1) {
                emptyLayout.setErrorMessage(baseList.getMsg());
                emptyLayout.setErrorType(1);
            } else {
                ToastUtil.toasts(context, baseList.getMsg());
                adapterOrderList.changeMoreStatus(Adapter_OrderList.PULLUP_LOAD_MORE);
            }
        }
    }

    @Override
    public void CheckPswd(BaseObject<String> baseObject, int kind, int position) {
        if (baseObject.getStatus().equals("200")) {
            // The flag is static and shared, so later taps skip the dialog while it stays true.
            MyApplication.IS_ORDER_PSWD = true;
            ClickEvent(kind, position);
        } else {
            ToastUtil.toasts(context, baseObject.getMsg());
        }
    }

    @Override
    public void OrderStatus(BaseObject<String> baseObject, int position) {
        if (baseObject.getStatus().equals("200")) {
            // Saves the chosen order's ids and the broadcast action before starting the detail
            // screen.
            SpUtil.setOrderId(context,orderItemList.get(position).getId());
            SpUtil.setShowId(context,orderItemList.get(position).getOrder_id());
            SpUtil.setReceiver(context,"com.tab.neworder");
            startActivity(new Intent(context,Act_Order_Detail.class));
        } else {
            ToastUtil.toasts(context, baseObject.getMsg());
        }
    }

    @Override
    public void DialogStatus(int type, String result) {
        // Only type 1 touches list views, so only type 1 needs the guard for a destroyed view.
        if (type == 1 && getView() == null) {
            return;
        }
        // Type 1 repeats the failure handling of OrderList for the list request. Types 2 and 3
        // close the progress dialog shown for the password or status requests, and type 3 also
        // shows a toast.
        if (type == 1) {
            if (nowpage == 1) {
                emptyLayout.setErrorType(1); } else {
                ToastUtil.toasts(context, "服务器连接失败，请检查网络");
                adapterOrderList.changeMoreStatus(Adapter_OrderList.PULLUP_LOAD_MORE); }
        } else if (type == 2) {
            dialogProgressBar.dismiss();
        } else if (type == 3) {
            dialogProgressBar.dismiss();
            ToastUtil.toasts(context, "服务器连接失败，请重新验证");
        }
    }

    /**
     * 列表数据
     */
    private void OrderList(int page) {
        // State is fixed at "1" and page_size at "20"; that 20 must match the size checks in
        // onLoadMore and in the reply handler.
        Map map = new HashMap<>();
        map.put("token", PswdUtil.getTBSToken());
        map.put("id", SpUtil.getCompanyId(context));
        map.put("state","1");
        map.put("page", "" + page);
        map.put("page_size", "20");
        orderListPresenter.OrderList(map);
    }

    /**
     * 订单密码
     */
    private void CheckPswd(String password, int kind, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", PswdUtil.getTBSToken());
        map.put("id", SpUtil.getCompanyId(context));
        map.put("password", PswdUtil.md5(password));
        // kind and position travel with the request so the success callback can resume the same
        // tap.
        checkPswdPresenter.CheckPswd(map, kind, position);
    }

    /**
     * 订单状态
     */
    private void OrderStatus(String id, String state, int operate_type, String content, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", PswdUtil.getTBSToken());
        map.put("id", id);
        map.put("state", state);
        map.put("operate_type", operate_type);
        map.put("content", content);
        // position is handed to the presenter with the request, so the reply can pick the item
        // from orderItemList.
        orderStatusPresenter.OrderStatus(map,position);
    }
}
