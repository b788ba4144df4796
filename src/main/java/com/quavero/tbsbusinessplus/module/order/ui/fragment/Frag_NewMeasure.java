/*
 * Shows a paged list of orders requested with state "3" for the stored company id, and lets the
 * user open an order, call its owner, or send feedback that changes its status. Requests go out
 * through three presenters built in initListener, and their replies come back through the
 * IOrderListView, ICheckPswdView and IOrderStatusView callbacks implemented here. The page counter
 * nowpage and the last page size drive both reloads and load-more: a reload resets nowpage to 1,
 * and each successful list reply advances it. Item actions first ask for an order password unless
 * MyApplication.IS_ORDER_PSWD is already set.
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

/**
 * Title:Frag_NewMeasure
 * <p>
 * Description:新的量尺
 */
public class Frag_NewMeasure extends BaseFragment implements IOrderListView, ICheckPswdView, IOrderStatusView {

    /**
     * Returned by ButterKnife.bind in initView and released in onDestroyView; unbinding a second
     * time throws.
     */
    private Unbinder unbinder;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swiperefresh;
    Adapter_OrderList adapterOrderList;
    /**
     * Passed to the adapter; first-page replies clear and refill it and call notifyDataSetChanged,
     * while later pages go through AddFooterItem. ClickEvent reads orders from it by position.
     */
    List<OrderItem> orderItemList = new ArrayList<>();
    OrderListPresenter orderListPresenter;
    CheckPswdPresenter checkPswdPresenter;
    OrderStatusPresenter orderStatusPresenter;
    /**
     * Next page to request; starts at 1 and is incremented only after a reply with status "200".
     */
    private int nowpage = 1;
    private OrderReceiver receiver;
    /**
     * Item count of the last "200" reply; stays 0 until one arrives, so scrolling to the bottom
     * requests nothing before a full page of 20 has loaded.
     */
    int size;

    /**
     * 广播接收器  收到后刷新第一页
     */
    private class OrderReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Any broadcast with the registered action reloads from page 1, replacing the list.
            nowpage = 1;
            OrderList(nowpage);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //注册接收
        receiver = new OrderReceiver();
        // Registered here and unregistered in onDestroy, so the receiver outlives view recreation;
        // ClickEvent stores the same action string with SpUtil.setReceiver before opening the
        // detail screen.
        context.registerReceiver(receiver, new IntentFilter("com.tab.newmeasure"));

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
        // initListener creates the presenters, sets the layout manager and the refresh listeners;
        // initRecy then attaches the adapter and the scroll handling.
        initListener();
        initRecy();
    }

    private void initRecy() {


        // The three callbacks and the item click share one pattern: with IS_ORDER_PSWD set they go
        // straight to ClickEvent with their kind (1, 2, 3, or 0 for the item click); otherwise the
        // password dialog opens and the same kind and position are carried through the check.
        adapterOrderList = new Adapter_OrderList(context, orderItemList, new OnCallBackListener() {
            @Override
            public void OnCallBack(View view, Integer position) {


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
                // Example: page 1 returns 20 items, so size is 20 and nowpage becomes 2; reaching
                // the bottom marks LOADING_MORE and requests page 2. If that returns 7 items, size
                // becomes 7 and no further request fires. The LOADING_MORE check stops repeated
                // scroll events from requesting the same page twice.
                if (size == 20 && adapterOrderList.getLoadMoreStatus() != Adapter_OrderList.LOADING_MORE) {
                    adapterOrderList.changeMoreStatus(Adapter_OrderList.LOADING_MORE);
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
     * 点击实现:0 详情  1 拨打电话  2、3 填写反馈并修改订单状态
     */
    private void ClickEvent(int kind, int position) {

        // Kind values match the callers in initRecy; any other value does nothing.
        switch (kind) {
            case 0:
                // The intent carries no extras; the selected order's ids and this fragment's
                // broadcast action are stored with SpUtil before the activity starts.
                SpUtil.setOrderId(context, orderItemList.get(position).getId());
                SpUtil.setShowId(context, orderItemList.get(position).getOrder_id());
                SpUtil.setReceiver(context, "com.tab.newmeasure");
                startActivity(new Intent(context, Act_Order_Detail.class));

                break;
            case 1:
                // getCellphone must not return null here; an empty number shows a toast instead of
                // the dial dialog.
                if (!orderItemList.get(position).getCellphone().isEmpty()) {
                    initTeleDialog(orderItemList.get(position).getCellphone());
                } else {
                    ToastUtil.toasts(context, "该业主未填写电话");
                }
                break;
            case 2:

                // Cases 2 and 3 differ only in the operate_type sent with the feedback, 6 or 4;
                // the order's current state is passed along unchanged.
                initFeedDialog(orderItemList.get(position).getId(), orderItemList.get(position).getState(), 6, position);
                break;
            case 3:

                initFeedDialog(orderItemList.get(position).getId(), orderItemList.get(position).getState(), 4, position);
                break;
        }

    }

    private void initPswdDialog(final int kind, final int position) {

        final Dialog_Pswd dialogPswd = new Dialog_Pswd(context);
        dialogPswd.setAgreeListener(new Dialog_Pswd.OnAgreeListener() {
            @Override
            public void OnAgreeClick(String pswd) {
                // An empty entry keeps the dialog open with a toast; otherwise the check is sent,
                // the dialog closes and the progress bar shows, which DialogStatus kinds 2 and 3
                // dismiss.
                if (pswd.isEmpty()) {
                    ToastUtil.toasts(context, "请输入查单密码~");
                } else {
                    CheckPswd(pswd, kind, position);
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
            public void OnAgreeClick(String feedback) {
                // Empty feedback keeps this dialog open; otherwise the status update is sent and
                // the progress bar shown, as in the password dialog.
                if (feedback.isEmpty()) {
                    ToastUtil.toasts(context, "请填写反馈内容");
                } else {
                    OrderStatus(id, state, type, feedback, position);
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

    private void initTeleDialog(final String tele) {
        final Dialog_Title dialogTitle = new Dialog_Title(context);
        dialogTitle.setTitle("拨打电话");
        dialogTitle.setMessage(tele);
        dialogTitle.setAgreeListener(new Dialog_Title.OnAgreeListener() {
            @Override
            public void OnAgreeClick() {

                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call itself.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tele));//用intent启动拨打电话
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

        // Each presenter gets its own Model and reports back to this fragment through the matching
        // view interface.
        orderListPresenter = new OrderListPresenter(new Model(), this);
        checkPswdPresenter = new CheckPswdPresenter(new Model(), this);
        orderStatusPresenter = new OrderStatusPresenter(new Model(), this);

        //设置刷新时动画的颜色，可以设置4个
        swiperefresh.setColorSchemeResources(R.color.green, R.color.blue, R.color.pink, R.color.purple);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Retrying from the empty layout reloads page 1, then sets the layout's error type
                // to 2.
                nowpage = 1;
                OrderList(nowpage);
                emptyLayout.setErrorType(2);
            }
        });
        initPullToRefresh();
    }

    /**
     * Bound to the looper of the thread that constructs the fragment; it only carries the delayed
     * pull-to-refresh reload.
     */
    Handler handler = new Handler(Looper.myLooper());

    private void initPullToRefresh() {

        //刷新监听事件
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //网络请求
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
        // Pairs with the registration in onCreate; unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        context.unregisterReceiver(receiver);

    }

    /**
     * 请求成功后的接口回调
     */
    @Override
    public void OrderList(BaseList<OrderItem> orderList) {
        // A reply that comes after the view was destroyed has no views left to fill.
        if (getView() == null) {
            return;
        }
        // "200" carries a page of data, "201" means no data, and any other status is an error
        // whose message is shown.
        if (orderList.getStatus().equals("200")) {

            emptyLayout.dismiss();

            size = orderList.getData().size();
            // A first page replaces the whole list, so a refresh after paging drops the appended
            // pages.
            if (nowpage == 1) { //第一页

                //根据返回size判断是否有订单
                if (size > 0) {
                    orderItemList.clear();
                    orderItemList.addAll(orderList.getData());
                    adapterOrderList.notifyDataSetChanged();
                } else {
                    //第一页无数据显示暂无订单
                    orderItemList.clear();
                    adapterOrderList.notifyDataSetChanged();
                    emptyLayout.setErrorMessage("暂无相关订单");
                    emptyLayout.setErrorType(3);
                    emptyLayout.setErrorImag(R.drawable.noorder);
                }
            } else {

                adapterOrderList.AddFooterItem(orderList.getData());
            }
            // Fewer than 20 items marks the last page; exactly 20 leaves load-more enabled, and
            // the next request settles it.
            if (size < 20) {
                adapterOrderList.changeMoreStatus(Adapter_OrderList.NO_LOAD_MORE);
            } else {
                adapterOrderList.changeMoreStatus(Adapter_OrderList.PULLUP_LOAD_MORE);
            }

            // Incremented after every "200" reply, even an empty first page, so nowpage names the
            // page to request next.
            nowpage++;
        } else if (orderList.getStatus().equals("201")) { //请求成功，无数据

            //判断一下当前页数是否为第一页  更新
            if (nowpage == 1) {
                orderItemList.clear();
                adapterOrderList.notifyDataSetChanged();
                emptyLayout.setErrorMessage("暂无相关订单");
                emptyLayout.setErrorType(3);
                emptyLayout.setErrorImag(R.drawable.noorder);
            } else {

                ToastUtil.toasts(context, orderList.getMsg());
                adapterOrderList.changeMoreStatus(Adapter_OrderList.NO_LOAD_MORE);
            }

        } else {

            //判断一下当前页数是否为第一页  更新
            if (nowpage == 1) {
                emptyLayout.setErrorMessage(orderList.getMsg());
                emptyLayout.setErrorType(1);
            } else {
                ToastUtil.toasts(context, orderList.getMsg());
                // Restoring PULLUP_LOAD_MORE lets the same page be retried, since nowpage was not
                // advanced and size still holds the last full page of 20.
                adapterOrderList.changeMoreStatus(Adapter_OrderList.PULLUP_LOAD_MORE);
            }
        }
    }

    @Override
    public void CheckPswd(BaseObject<String> baseObject, int kind, int position) {
        // A success sets the app-wide flag, so later clicks skip the dialog, and then runs the
        // action that prompted the check; a failure only shows the message and drops the action.
        if (baseObject.getStatus().equals("200")) { //操作成功

            MyApplication.IS_ORDER_PSWD = true;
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
        // On success the list restarts from page 1, so pages loaded beyond it are dropped until
        // the user scrolls again.
        if (baseObject.getStatus().equals("200")) { //操作成功

            //刷新页面  只更新第一页
            nowpage = 1;
            OrderList(nowpage);
            emptyLayout.setErrorType(2);
        } else {
            ToastUtil.toasts(context, baseObject.getMsg());
        }
    }

    /**
     * 获取列表Dialog状态
     *
     * @param kind    : 1 获取列表失败
     */
    @Override
    public void DialogStatus(int kind, String message) {
        // Only the list-failure kind touches the list views, so only it needs the view-exists
        // guard; kinds 2 and 3 use just the progress bar.
        if (kind == 1 && getView() == null) {
            return;
        }
        if (kind == 1) {
            // Same split as the list reply: a failed first page shows error type 1 on the empty
            // layout, while a failed later page toasts and re-enables load-more for a retry.
            if (nowpage == 1) {
                emptyLayout.setErrorType(1);
            } else {
                ToastUtil.toasts(context, "服务器连接失败，请检查网络");
                adapterOrderList.changeMoreStatus(Adapter_OrderList.PULLUP_LOAD_MORE);
            }


        } else if (kind == 2) {
            dialogProgressBar.dismiss();

        } else if (kind == 3) {
            dialogProgressBar.dismiss();

            ToastUtil.toasts(context, "服务器连接失败，请重新验证");
        }
    }


    //region   自定义方法

    //获取列表
    private void OrderList(int nowPage) {
        Map<String, Object> maps = new HashMap<>();

        maps.put("token", PswdUtil.getTBSToken());
        maps.put("id", SpUtil.getCompanyId(context));
        maps.put("state", "3");
        // page and page_size go in as strings; page_size 20 is the count that the load-more and
        // last-page checks compare size against.
        maps.put("page", nowPage + "");
        maps.put("page_size", "20");
        orderListPresenter.OrderList(maps);
    }

    private void CheckPswd(String content, int kind, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", PswdUtil.getTBSToken());
        map.put("id", SpUtil.getCompanyId(context));
        // The typed password is sent only as the value PswdUtil.md5 returns for it.
        map.put("password", PswdUtil.md5(content));
        checkPswdPresenter.CheckPswd(map, kind, position);
    }

    //修改订单状态并提交反馈
    private void OrderStatus(String id, String state, int type, String feedback, int position) {

        Map<String, Object> maps = new HashMap<>();

        maps.put("token", PswdUtil.getTBSToken());
        maps.put("id", id);
        maps.put("state", state);
        // operate_type goes in as an Integer, unlike the string values in the list request.
        maps.put("operate_type", type);
        maps.put("content", feedback);
        orderStatusPresenter.OrderStatus(maps, position);
    }


    //endregion


}
