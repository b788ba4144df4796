/*
 * Shows a paged list of orders requested with state "2" for the company id held in SpUtil. It
 * reloads page 1 on pull-to-refresh, on a tap of the empty layout, after a successful status
 * change, and whenever a "com.tab.nomeasure" broadcast arrives. Every row action runs directly
 * when MyApplication.IS_ORDER_PSWD is set; otherwise a password dialog must pass a server check
 * first, which sets that flag and then runs the same action. Requests go out through three
 * presenters, and replies return through the three view callbacks, which share nowpage and size to
 * decide between replacing the list, appending to it, or stopping load-more.
 */
package com.quavero.tbsbusinessplus.module.order.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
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
import com.quavero.tbsbusinessplus.widget.Dialog_Feed;
import com.quavero.tbsbusinessplus.widget.Dialog_Pswd;
import com.quavero.tbsbusinessplus.widget.Dialog_Title;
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

public class Frag_NoMeasure extends BaseFragment implements IOrderListView, ICheckPswdView, IOrderStatusView {


    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swiperefresh;
    private Unbinder unbinder;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it outlives the bound views, which
     * onDestroyView clears.
     */
    private OrderReceiver receiver;


    /**
     * Positions handed to the row and item callbacks are used as indexes into this list.
     */
    List<OrderItem> orderItemList = new ArrayList<>();
    Adapter_OrderList adapterOrderList;
    OrderListPresenter orderListPresenter;
    CheckPswdPresenter checkPswdPresenter;
    OrderStatusPresenter orderStatusPresenter;
    /**
     * Next page to request: starts at 1 and advances by one only after a "200" reply, so after
     * page 1 loads it holds 2; every full reload resets it to 1 first.
     */
    private int nowpage = 1;
    /**
     * Row count of the last "200" reply; it stays 0 until one arrives, so load-more cannot fire
     * before a full page of 20 has come back.
     */
    int size;
    /**
     * Bound to the looper of the thread creating the fragment; it only carries the delayed
     * pull-to-refresh reload.
     */
    Handler handler = new Handler(Looper.myLooper());


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        receiver = new OrderReceiver();
        // A broadcast with this action reloads page 1; ClickEvent stores the same action name
        // through SpUtil.setReceiver before opening the detail screen.
        context.registerReceiver(receiver, new IntentFilter("com.tab.nomeasure"));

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
        // Runs before initRecy so the presenters and layout manager exist before the adapter and
        // scroll listener can trigger a request.
        initListener();
        initRecy();


    }

    private void initRecy() {
        // The three button callbacks and the item click differ only in the kind they pass: 1, 2, 3
        // here and 0 for a tap on the whole row.
        adapterOrderList = new Adapter_OrderList(context, orderItemList, new OnCallBackListener() {
            @Override
            public void OnCallBack(View view, Integer position) {
                // Once a password check has passed, the flag stays set in MyApplication, so later
                // taps skip the dialog.
                if (MyApplication.IS_ORDER_PSWD) {
                    ClickEvent(1, position);
                } else {
                    initPswdDialog(1, position);
                }
            }
        }, new OnCallBackListener() {
            @Override
            public void OnCallBack(View view, Integer position) {
                if (MyApplication.IS_ORDER_PSWD) {
                    ClickEvent(2, position);
                } else {
                    initPswdDialog(2, position);
                }
            }
        }, new OnCallBackListener() {
            @Override
            public void OnCallBack(View view, Integer position) {
                if (MyApplication.IS_ORDER_PSWD) {
                    ClickEvent(3, position);
                } else {
                    initPswdDialog(3, position);
                }
            }
        });
        recyclerview.setAdapter(adapterOrderList);
        recyclerview.addOnScrollListener(new RecyclerScrollBottom() {
            @Override
            public void onLoadMore() {
                // A full page (20 items) means more may be available
                if (size == 20 && adapterOrderList.getLoadMoreStatus() != Adapter_OrderList.LOADING_MORE) {
                    // Marking LOADING_MORE before the request means further scroll events during
                    // the request fail the status check and do not request the same page again.
                    adapterOrderList.changeMoreStatus(Adapter_OrderList.LOADING_MORE);
                    // nowpage already names the next page here, because the reply handler advanced
                    // it after the previous page.
                    OrderList(nowpage);
                }

            }
        });
        adapterOrderList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View view, Integer position) {
                if (MyApplication.IS_ORDER_PSWD) {
                    ClickEvent(0, position);
                } else {
                    initPswdDialog(0, position);
                }
            }
        });

    }

    /**
     * kind 0 opens the detail screen, 1 offers to dial the owner, and 2 and 3 open feedback with
     * that number sent as operate_type.
     */
    private void ClickEvent(int kind, int position) {
        switch (kind) {
            case 0:
                SpUtil.setOrderId(context, orderItemList.get(position).getId());
                SpUtil.setShowId(context, orderItemList.get(position).getOrder_id());
                // Stores this fragment's broadcast action next to the order's two ids; a broadcast
                // with that action reloads page 1 here.
                SpUtil.setReceiver(context, "com.tab.nomeasure");
                startActivity(new Intent(context, Act_Order_Detail.class));
                break;
            case 1:
                // An empty phone number gets a toast instead of the dial dialog.
                if (!orderItemList.get(position).getCellphone().isEmpty()) {
                    initTeleDialog(orderItemList.get(position).getCellphone());
                } else {
                    ToastUtil.toasts(context, "该业主未填写电话");
                }
                break;
            case 2:
                // The order's current state is sent back unchanged; the type is the kind that
                // chose this branch.
                initFeedDialog(orderItemList.get(position).getId(), orderItemList.get(position).getState(), 2, position);
                break;
            case 3:
                initFeedDialog(orderItemList.get(position).getId(), orderItemList.get(position).getState(), 3, position);
                break;
        }
    }

    private void initPswdDialog(final int kind, final int position) {
        final Dialog_Pswd dialogPswd = new Dialog_Pswd(context);
        dialogPswd.setAgreeListener(new Dialog_Pswd.OnAgreeListener() {
            @Override
            public void OnAgreeClick(String content) {
                // Empty input only shows a toast and leaves the dialog open; the progress dialog
                // shown on the other branch is dismissed from DialogStatus.
                if (content.isEmpty()) {
                    ToastUtil.toasts(context, "请输入查单密码~");
                } else {
                    // kind and position travel with the request and come back through the
                    // CheckPswd reply callback, which reruns the action.
                    CheckPswd(content, kind, position);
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


    private void initFeedDialog(final String id, final String state, final int type, final int position) {
        final Dialog_Feed dialogFeed = new Dialog_Feed(context);
        dialogFeed.setAgreeListener(new Dialog_Feed.OnAgreeListener() {
            @Override
            public void OnAgreeClick(String content) {
                if (content.isEmpty()) {
                    ToastUtil.toasts(context, "请填写反馈内容");
                } else {
                    // position travels with the request and comes back through the OrderStatus
                    // reply callback.
                    OrderStatus(id, state, type, content, position);
                    dialogFeed.dismiss();
                    dialogProgressBar.show();
                }
            }
        });
        dialogFeed.setDisAgreeListener(new Dialog_Feed.OnDisAgreeListener() {
            @Override
            public void OnDisAgreeClick() {
                dialogFeed.dismiss();
            }
        });
        dialogFeed.show();
    }

    private void initTeleDialog(final String content) {
        final Dialog_Title dialogTitle = new Dialog_Title(context);
        dialogTitle.setTitle("拨打电话");
        dialogTitle.setMessage(content);
        dialogTitle.setAgreeListener(new Dialog_Title.OnAgreeListener() {
            @Override
            public void OnAgreeClick() {
                // ACTION_DIAL opens the dialer with the number filled in and leaves placing the
                // call to the user.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + content));
                startActivity(intent);
                dialogTitle.dismiss();
            }
        });
        dialogTitle.setDisAgreeListener(new Dialog_Title.OnDisAgreeListener() {
            @Override
            public void OnDisAgreeClick() {
                dialogTitle.dismiss();
            }
        });
        dialogTitle.show();
    }


    private void initListener() {
        // Each presenter gets its own Model and this fragment as its view.
        orderListPresenter = new OrderListPresenter(new Model(), this);
        checkPswdPresenter = new CheckPswdPresenter(new Model(), this);
        orderStatusPresenter = new OrderStatusPresenter(new Model(), this);
        swiperefresh.setColorSchemeResources(R.color.green, R.color.blue, R.color.pink, R.color.purple);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting to page 1 makes the reply replace the whole list rather than append.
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
                // The reload starts 4000 ms after the pull; the spinner is turned off as soon as
                // the request is sent, not when the reply arrives.
                handler.postDelayed(new Runnable() {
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
        // Pairs with the registration in onCreate.
        context.unregisterReceiver(receiver);
    }

    @Override
    public void OrderList(BaseList<OrderItem> baseList) {
        // A reply that comes after the view was destroyed has no views left to fill.
        if (getView() == null) {
            return;
        }
        // "200" carries rows, "201" means no rows (an empty list on page 1, the end of the list on
        // later pages), and any other status is an error whose message is shown.
        if (baseList.getStatus().equals("200")) {
            emptyLayout.dismiss();
            // Counts only this page's rows, not the whole list.
            size = baseList.getData().size();
            // Page 1 replaces the whole list. If page 1 comes back with zero rows, the list is
            // cleared and the empty layout shows.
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
                // Later pages go to the adapter's AddFooterItem instead of replacing the list.
                adapterOrderList.AddFooterItem(baseList.getData());
            }
            // With 20 rows the status becomes PULLUP_LOAD_MORE and size 20 lets onLoadMore request
            // the next page; with 7 rows it becomes NO_LOAD_MORE and size 7 keeps onLoadMore from
            // sending anything.
            if (size < 20) {
                adapterOrderList.changeMoreStatus(Adapter_OrderList.NO_LOAD_MORE);
            } else {
                adapterOrderList.changeMoreStatus(Adapter_OrderList.PULLUP_LOAD_MORE);

            }
            // Advanced only on "200", so a page that failed is requested again with the same
            // number on the next scroll.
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
            if (nowpage == 1) {
                emptyLayout.setErrorMessage(baseList.getMsg());
                emptyLayout.setErrorType(1);
            } else {
                ToastUtil.toasts(context, baseList.getMsg());
                // nowpage is unchanged and load-more is re-enabled, so scrolling to the bottom
                // retries this page.
                adapterOrderList.changeMoreStatus(Adapter_OrderList.PULLUP_LOAD_MORE);
            }
        }

    }

    @Override
    public void CheckPswd(BaseObject<String> baseObject, int kind, int position) {
        if (baseObject.getStatus().equals("200")) {
            // Set only on "200"; any other reply shows the server message and leaves the flag as
            // it was, so the next tap asks again.
            MyApplication.IS_ORDER_PSWD = true;
            // position indexes orderItemList. It must still be valid at this point,
            // because the list may have been reloaded while the check was running.
            ClickEvent(kind, position);
        } else {
            ToastUtil.toasts(context, baseObject.getMsg());
        }
    }

    @Override
    public void OrderStatus(BaseObject<String> baseObject, int position) {
        if (getView() == null) {
            return;
        }
        if (baseObject.getStatus().equals("200")) {
            // A successful status change reloads from page 1 so the list shows the updated orders.
            nowpage = 1;
            OrderList(nowpage);
            emptyLayout.setErrorType(2);
        } else {
            ToastUtil.toasts(context, baseObject.getMsg());
        }
    }

    @Override
    public void DialogStatus(int kind, String msg) {
        // Only kind 1 touches the bound views, so only kind 1 needs the destroyed-view check.
        if (kind == 1 && getView() == null) {
            return;
        }
        if (kind == 1) {
            // A connection failure on page 1 shows the error layout; on a later page it toasts and
            // re-enables load-more so the page can be retried.
            if (nowpage == 1) {
                emptyLayout.setErrorType(1);
            } else {
                ToastUtil.toasts(context, "服务器连接失败，请检查网络");
                adapterOrderList.changeMoreStatus(Adapter_OrderList.PULLUP_LOAD_MORE);
            }
        } else if (kind == 2) {
            dialogProgressBar.dismiss();
        } else if (kind == 3) {
            // Kinds 2 and 3 both close the progress dialog; kind 3 also asks the user to check
            // again.
            dialogProgressBar.dismiss();
            ToastUtil.toasts(context, "服务器连接失败，请重新验证");
        }
    }


    /**
     * The parameter shadows the field; every caller passes the field's current value. page_size
     * "20" matches the 20 tested in onLoadMore and in the reply handler.
     */
    private void OrderList(int nowpage) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", PswdUtil.getTBSToken());
        params.put("id", SpUtil.getCompanyId(context));
        params.put("state", "2");
        params.put("page", nowpage + "");
        params.put("page_size", "20");
        orderListPresenter.OrderList(params);
    }

    private void CheckPswd(String content, int kind, int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", PswdUtil.getTBSToken());
        params.put("id", SpUtil.getCompanyId(context));
        // Only the MD5 digest of the typed password goes into the request.
        params.put("password", PswdUtil.md5(content));

        checkPswdPresenter.CheckPswd(params, kind, position);
    }


    private void OrderStatus(String id, String state, int type, String content, int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", PswdUtil.getTBSToken());
        params.put("id", id);
        params.put("state", state);
        // operate_type is put as the int 2 or 3 from ClickEvent, while the other values are
        // strings.
        params.put("operate_type", type);
        params.put("content", content);
        orderStatusPresenter.OrderStatus(params, position);
    }


    // 定义广播接收者
    private class OrderReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // 收到广播后重新加载第一页
            nowpage = 1;
            // Same reset-and-reload as pull-to-refresh, but without the delay.
            OrderList(nowpage);
        }

    }
}
