/*
 * Shows a paged list of orders requested with state "4" for the stored company id, twenty per
 * page, with pull to refresh, load-more on scroll and a reload on the "com.tab.newsign" broadcast.
 * Each load goes through OrderList(int) to OrderListPresenter. Its reply comes back in
 * OrderList(BaseList), which replaces or extends the rows and sets the adapter's load-more status,
 * with nowpage and size carrying the paging state between these calls. Tapping a row opens the
 * order detail and tapping its call button offers to dial the owner. Both first need a successful
 * order password check through CheckPswdPresenter unless MyApplication.IS_ORDER_PSWD is already
 * true.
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
import com.quavero.tbsbusinessplus.module.order.ui.Act_Order_Detail;
import com.quavero.tbsbusinessplus.module.order.view.ICheckPswdView;
import com.quavero.tbsbusinessplus.module.order.view.IOrderListView;
import com.quavero.tbsbusinessplus.utils.PswdUtil;
import com.quavero.tbsbusinessplus.utils.SpUtil;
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

public class Frag_NewSign extends BaseFragment implements IOrderListView, ICheckPswdView {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swiperefresh;

    private Unbinder unbinder;
    Adapter_OrderList adapterOrderList;
    /**
     * Rows behind the list; positions handed back by the adapter's callbacks index into this list.
     */
    List<OrderItem> orderItemList = new ArrayList<>();
    /**
     * Page number the next request sends; reset to 1 for a fresh load and advanced only after a
     * "200" reply, so a failed page is requested again on retry.
     */
    private int nowpage = 1;
    /**
     * Row count of the last "200" reply; it starts at 0, so load-more stays off until a full page
     * of 20 has arrived.
     */
    int size;
    private OrderReceiver receiver;
    OrderListPresenter orderListPresenter;
    CheckPswdPresenter checkPswdPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        receiver = new OrderReceiver();
        // Registered here and unregistered in onDestroy, so the receiver outlives the view and can
        // request a reload while no view exists; OrderList(BaseList) and DialogStatus return early
        // in that case.
        context.registerReceiver(receiver, new IntentFilter("com.tab.newsign"));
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

        initListener();

        initRecy();
    }

    private void initRecy() {
        // Only the first of the three callbacks acts, leading to the dial action (kind 1); the
        // other two do nothing.
        adapterOrderList = new Adapter_OrderList(context, orderItemList
                , new OnCallBackListener() {
            @Override
            public void OnCallBack(View view, Integer position) {
                // The flag is static, so after one successful check in CheckPswd(BaseObject, ...)
                // later clicks skip the dialog; until then the dialog runs the check and replays
                // the click on success.
                if (MyApplication.IS_ORDER_PSWD) {
                    ClickEvent(1, position);
                } else {
                    initPswdDialog(1, position);
                }

            }
        }
                , new OnCallBackListener() {
            @Override
            public void OnCallBack(View view, Integer position) {
            }
        }
                , new OnCallBackListener() {
            @Override
            public void OnCallBack(View view, Integer position) {
            }
        }
        );
        recyclerview.setAdapter(adapterOrderList);

        recyclerview.addOnScrollListener(new RecyclerScrollBottom() {
            @Override
            public void onLoadMore() {
                // A full last page suggests more rows, and the LOADING_MORE check stops repeated
                // bottom-scroll events from sending the same page twice. Example: page 1 returns
                // 20 rows, so size is 20 and nowpage 2; reaching the bottom requests page 2, and
                // if that returns 7, size becomes 7 and no further request is sent.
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
     * kind 0 opens the detail screen, kind 1 offers to dial, and any other kind does nothing;
     * position must be a valid index into orderItemList.
     */
    private void ClickEvent(int kind, int position) {
        if (kind == 0) {
            // The Intent carries no extras; the order's ids and a receiver action are written to
            // SpUtil before the activity starts.
            SpUtil.setOrderId(context, orderItemList.get(position).getId());
            SpUtil.setShowId(context, orderItemList.get(position).getOrder_id());
            SpUtil.setReceiver(context, "com.tab.null");
            startActivity(new Intent(context, Act_Order_Detail.class));
        } else if (kind == 1) {
            // An empty number shows a toast instead of the dial dialog.
            if (!orderItemList.get(position).getCellphone().isEmpty()) {
                initTeleDialog(orderItemList.get(position).getCellphone());
            } else {
                ToastUtil.toasts(context, "该业主未填写电话");
            }
        }
    }

    /**
     * Asks for the order password; an empty entry keeps the dialog open with a toast, and any
     * other entry is sent to CheckPswd(String, ...) while the progress dialog shows.
     */
    private void initPswdDialog(int kind, int position) {
        Dialog_Pswd dialogPswd = new Dialog_Pswd(context);
        dialogPswd.setAgreeListener(new Dialog_Pswd.OnAgreeListener() {
            @Override
            public void OnAgreeClick(String content) {
                if (content.isEmpty()) {
                    ToastUtil.toasts(context, "请输入查单密码~");
                } else {
                    // kind and position travel through the request and come back in
                    // CheckPswd(BaseObject, ...), which then performs the click that was
                    // originally requested.
                    CheckPswd(content, kind, position);
                    dialogPswd.dismiss();
                    // Closed again by DialogStatus kinds 2 and 3.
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

    private void initTeleDialog(String phone) {
        Dialog_Title dialogTitle = new Dialog_Title(context);
        dialogTitle.setTitle("拨打电话");
        dialogTitle.setMessage(phone);
        dialogTitle.setAgreeListener(new Dialog_Title.OnAgreeListener() {
            @Override
            public void OnAgreeClick() {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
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
        // Both presenters get this fragment as their view, so replies arrive in
        // OrderList(BaseList), CheckPswd(BaseObject, ...) and DialogStatus.
        orderListPresenter = new OrderListPresenter(new Model(), this);
        checkPswdPresenter = new CheckPswdPresenter(new Model(), this);

        swiperefresh.setColorSchemeResources(R.color.green, R.color.blue, R.color.pink, R.color.purple);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));


        // Tapping the empty or error layout restarts loading from page 1.
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nowpage = 1;
                OrderList(nowpage);
                emptyLayout.setErrorType(2);
            }
        });

        initPullToRefresh();
    }

    Handler handler = new Handler(Looper.myLooper());

    private void initPullToRefresh() {
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload runs 4000 ms after the pull, and the spinner stops right after the
                // request is sent, not when its reply arrives.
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

        // Pairs with the registration in onCreate; without it the receiver would stay registered
        // after the fragment is gone.
        context.unregisterReceiver(receiver);
    }

    @Override
    public void OrderList(BaseList<OrderItem> object) {
        // A reply that comes after the view was destroyed has no views left to fill.
        if (getView() == null) {
            return;
        }
        // Status is compared as a string: "200" carries rows, "201" is handled as no orders, and
        // anything else as an error whose message is shown.
        if (object.getStatus().equals("200")) {
            emptyLayout.dismiss();

            // Set for every "200" reply, first page or later, so the load-more guard in initRecy
            // sees the latest page size.
            size = object.getData().size();

            // Page 1 replaces the whole list, while a later page is appended through
            // AddFooterItem.
            if (nowpage == 1) {
                if (size > 0) {
                    orderItemList.clear();
                    orderItemList.addAll(object.getData());
                    adapterOrderList.notifyDataSetChanged();
                } else {
                    orderItemList.clear();
                    adapterOrderList.notifyDataSetChanged();
                    emptyLayout.setErrorMessage("暂无相关订单");
                    emptyLayout.setErrorType(3);
                    emptyLayout.setErrorImag(R.drawable.noorder);
                }
            } else {
                adapterOrderList.AddFooterItem(object.getData());
            }
            // Fewer than 20 rows means the last page was reached; exactly 20 leaves load-more on
            // for the next scroll to the bottom.
            if (size < 20) {
                adapterOrderList.changeMoreStatus(Adapter_OrderList.NO_LOAD_MORE);
            } else {
                adapterOrderList.changeMoreStatus(Adapter_OrderList.PULLUP_LOAD_MORE);
            }

            // Advanced even when page 1 came back empty; a fresh load always resets nowpage to 1
            // first.
            nowpage++;
        } else if (object.getStatus().equals("201")) {
            // "201" on page 1 shows the same empty state as an empty "200" reply; on a later page
            // it ends load-more with the server's message.
            if (nowpage == 1) {
                orderItemList.clear();
                adapterOrderList.notifyDataSetChanged();
                emptyLayout.setErrorMessage("暂无相关订单");
                emptyLayout.setErrorType(3);
                emptyLayout.setErrorImag(R.drawable.noorder);
            } else {
                ToastUtil.toasts(context, object.getMsg());
                adapterOrderList.changeMoreStatus(Adapter_OrderList.NO_LOAD_MORE);
            }

        } else {
            if (nowpage == 1) {
                emptyLayout.setErrorMessage(object.getMsg());
                emptyLayout.setErrorType(1);
            } else {
                ToastUtil.toasts(context, object.getMsg());
                // Load-more stays on after a failed later page, so scrolling down again retries
                // the same nowpage.
                adapterOrderList.changeMoreStatus(Adapter_OrderList.PULLUP_LOAD_MORE);
            }
        }

    }

    @Override
    public void CheckPswd(BaseObject<String> object, int kind, int position) {
        if (object.getStatus().equals("200")) {
            MyApplication.IS_ORDER_PSWD = true;
            ClickEvent(kind, position);
        } else {
            ToastUtil.toasts(context, object.getMsg());
        }
    }

    @Override
    public void DialogStatus(int kind, String msg) {
        // Only kind 1 touches the list views, so only it needs the destroyed-view guard; kinds 2
        // and 3 use just the progress dialog.
        if (kind == 1 && getView() == null) {
            return;
        }
        // kind 1 handles a failed list request with the same page-1 versus later-page split as
        // OrderList(BaseList); kinds 2 and 3 close the password-check progress dialog, and kind 3
        // also asks the user to verify again.
        if (kind == 1) {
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

    private void OrderList(int page) {
        // page_size must stay "20" to match the 20 checked in initRecy and OrderList(BaseList);
        // state "4" fixes which orders this list shows.
        Map map = new HashMap<>();
        map.put("token", PswdUtil.getTBSToken());
        map.put("id", SpUtil.getCompanyId(context));
        map.put("state", "4");
        map.put("page", page + "");
        map.put("page_size", "20");
        orderListPresenter.OrderList(map);
    }

    private void CheckPswd(String password, int kind, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", PswdUtil.getTBSToken());
        map.put("id", SpUtil.getCompanyId(context));
        // The entry goes through PswdUtil.md5 first, so the typed text itself is not put in the
        // map.
        map.put("password", PswdUtil.md5(password));

        checkPswdPresenter.CheckPswd(map, kind, position);
    }

    /**
     * Any broadcast with action "com.tab.newsign" reloads from page 1, replacing the current rows
     * when the reply arrives.
     */
    private class OrderReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            nowpage = 1;
            OrderList(nowpage);
        }
    }

}
