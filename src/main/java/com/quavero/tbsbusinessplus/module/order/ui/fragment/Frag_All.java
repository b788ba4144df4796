/*
 * Shows the company's orders in a paged, pull-to-refresh list and runs the row actions: opening
 * details, calling the owner, leaving feedback and changing an order's state. Requests go out
 * through three presenters, and the answers come back through the view callbacks OrderList,
 * CheckPswd, OrderStatus and DialogStatus. The shared nowpage field is reset to 1 to reload the
 * list and goes up by one after each successful page. Every row action is gated by the app-wide
 * MyApplication.IS_ORDER_PSWD flag. Until it is set, a password dialog runs CheckPswd first, and a
 * successful answer sets the flag and replays the same action.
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
import com.quavero.tbsbusinessplus.module.feed.ui.Act_Order_FeedBack;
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

public class Frag_All extends BaseFragment implements IOrderListView, ICheckPswdView, IOrderStatusView {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swiperefresh;

    /**
     * The adapter is built on this same list object, so it is only ever cleared and refilled in
     * place and then followed by a notify call; replacing the reference would leave the adapter
     * showing the old list.
     */
    List<OrderItem> orderItemList = new ArrayList<>();
    Adapter_OrderList adapterOrderList;
    OrderListPresenter orderListPresenter;
    CheckPswdPresenter checkPswdPresenter;
    OrderStatusPresenter orderStatusPresenter;

    /**
     * The next page to request. A value of 1 means the reply replaces the list, and any higher
     * value means the reply is appended.
     */
    private int nowpage = 1;
    private Unbinder unbinder;
    private OrderReceiver receiver;
    /**
     * The row count of the last successful page. onLoadMore reads it to decide whether another
     * page can exist.
     */
    int size;

    /**
     * Runs the delayed pull-to-refresh reload on the looper of the thread that created the
     * fragment.
     */
    Handler handler = new Handler(Looper.myLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //创建广播
        receiver = new OrderReceiver();
        // The receiver lives from onCreate to onDestroy, longer than the views. A broadcast that
        // arrives after onDestroyView still sends a request, and the getView check in the
        // OrderList callback drops its reply.
        context.registerReceiver(receiver, new IntentFilter("com.tab.all"));
    }

    @Override
    public View initView() {
        View inflate = View.inflate(context, R.layout.include_act_swiperecycle, null);
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void initData() {
        super.initData();
        // The presenters and the layout manager are set up in initListener before initRecy
        // attaches the adapter, so no callback can run before its presenter exists.
        initListener();
        initRecy();
    }

    private void initRecy() {
        // The three button callbacks map to kinds 1, 2 and 3 of ClickEvent, and the row click maps
        // to kind 0. The position is the row index.
        adapterOrderList = new Adapter_OrderList(context, orderItemList, new OnCallBackListener() {
            @Override
            public void OnCallBack(View view, Integer position) {
                // The flag is a static on MyApplication, so once one password check succeeds, no
                // row in this screen asks for the password again.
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
                // Only a full page means more may exist. A shorter page has already set the footer
                // to NO_LOAD_MORE in the list response.
                if (size == 20 && adapterOrderList.getLoadMoreStatus() != Adapter_OrderList.LOADING_MORE) {
                    adapterOrderList.changeMoreStatus(Adapter_OrderList.LOADING_MORE);
                    OrderList(nowpage);
                }
            }
        });
        adapterOrderList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View view, Integer pos) {
                if (MyApplication.IS_ORDER_PSWD) {
                    ClickEvent(0, pos);
                } else {
                    initPswdDialog(0, pos);
                }
            }
        });
    }

    /**
     * kind 0 is a row tap and 1 to 3 are the row buttons. The position must be a valid index into
     * orderItemList.
     */
    private void ClickEvent(int kind, int position) {
        switch (kind) {
            case 0://条目跳转
                // A state "1" row is not opened directly. A status change with operate type 1 is
                // sent first, and the detail screen is opened only from the success branch of the
                // OrderStatus callback.
                if (orderItemList.get(position).getState().equals("1")) {
                    OrderStatus(orderItemList.get(position).getId(), orderItemList.get(position).getState(), 1, "", position);
                    dialogProgressBar.show();
                } else {
                    // The detail screen gets no intent extras: the row id, the shown order id and
                    // a receiver action name are stored through SpUtil before it starts.
                    SpUtil.setOrderId(context, orderItemList.get(position).getId());
                    SpUtil.setShowId(context, orderItemList.get(position).getOrder_id());
                    if (orderItemList.get(position).getState().equals("1")) {
                        SpUtil.setReceiver(context, "com.tab.all");
                    } else if (orderItemList.get(position).getState().equals("2")) {
                        SpUtil.setReceiver(context, "com.tab.all");
                    } else if (orderItemList.get(position).getState().equals("3")) {
                        SpUtil.setReceiver(context, "com.tab.all");
                    } else {
                        SpUtil.setReceiver(context, "com.tab.null");
                    }
                    startActivity(new Intent(context, Act_Order_Detail.class));
                }
                break;
            case 1://拨打电话，操作反馈，订单详情
                // For example, a state "5" row opens the feedback screen and a state "7" row opens
                // the details. A state "4" row with a phone number offers to dial, and with an
                // empty number it shows a toast. State "1" does nothing.
                if (!orderItemList.get(position).getState().equals("1")) {
                    if (orderItemList.get(position).getState().equals("5")) {
                        SpUtil.setOrderId(context, orderItemList.get(position).getId());
                        SpUtil.setShowId(context, orderItemList.get(position).getOrder_id());
                        SpUtil.setReceiver(context, "com.tab.null");
                        startActivity(new Intent(context, Act_Order_FeedBack.class));
                    } else if (orderItemList.get(position).getState().equals("7")) {
                        SpUtil.setOrderId(context, orderItemList.get(position).getId());
                        SpUtil.setShowId(context, orderItemList.get(position).getOrder_id());
                        SpUtil.setReceiver(context, "com.tab.null");
                        startActivity(new Intent(context, Act_Order_Detail.class));
                    } else {
                        if (!orderItemList.get(position).getCellphone().isEmpty()) {
                            initTeleDialog(orderItemList.get(position).getCellphone());
                        } else {
                            ToastUtil.toasts(context, "该业主未填写电话");
                        }
                    }
                }
                break;
            // In state "2", a non-empty feedback text is sent with operate type 2, and in state
            // "3" with operate type 6. Rows in other states ignore this button.
            case 2:
                if (orderItemList.get(position).getState().equals("2")) {
                    initFeedDialog(orderItemList.get(position).getId(), orderItemList.get(position).getState(), 2, position);
                } else if (orderItemList.get(position).getState().equals("3")) {
                    initFeedDialog(orderItemList.get(position).getId(), orderItemList.get(position).getState(), 6, position);
                }
                break;
            // In state "1", a status change with operate type 1 is sent with no text. States "2"
            // and "3" first ask for feedback text, which is sent with type 3 or type 4.
            case 3:
                if (orderItemList.get(position).getState().equals("1")) {
                    OrderStatus(orderItemList.get(position).getId(), orderItemList.get(position).getState(), 1, "", position);
                    dialogProgressBar.show();
                } else if (orderItemList.get(position).getState().equals("2")) {
                    initFeedDialog(orderItemList.get(position).getId(), orderItemList.get(position).getState(), 3, position);
                } else if (orderItemList.get(position).getState().equals("3")) {
                    initFeedDialog(orderItemList.get(position).getId(), orderItemList.get(position).getState(), 4, position);
                }
                break;
        }
    }

    //操作密码弹框
    private void initPswdDialog(final int kind, final int position) {
        // An empty entry shows a toast and leaves the dialog open. A non-empty entry closes it and
        // shows the progress bar, and the kind and position travel through the presenter to the
        // CheckPswd callback.
        final Dialog_Pswd dialogPswd = new Dialog_Pswd(context);
        dialogPswd.setAgreeListener(new Dialog_Pswd.OnAgreeListener() {
            @Override
            public void OnAgreeClick(String pswd) {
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

    //服务反馈弹框
    private void initFeedDialog(final String id, final String state, final int type, final int pos) {
        // The entered text becomes the content of the status change. An empty text is refused with
        // a toast and the dialog stays open.
        final Dialog_Feed dialogFeed = new Dialog_Feed(context);
        dialogFeed.setAgreeListener(new Dialog_Feed.OnAgreeListener() {
            @Override
            public void OnAgreeClick(String content) {
                if (content.isEmpty()) {
                    ToastUtil.toasts(context, "请填写反馈内容");
                } else {
                    OrderStatus(id, state, type, content, pos);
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

    //拨打电话弹框
    private void initTeleDialog(final String phone) {
        final Dialog_Title dialogTitle = new Dialog_Title(context);
        dialogTitle.setTitle("拨打电话");
        dialogTitle.setMessage(phone);
        dialogTitle.setAgreeListener(new Dialog_Title.OnAgreeListener() {
            @Override
            public void OnAgreeClick() {
                // ACTION_DIAL only opens the dialer with the number filled in. The user still
                // places the call.
                Intent dialCall = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                startActivity(dialCall);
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
        // Each presenter gets its own Model, and this fragment receives all of their answers.
        orderListPresenter = new OrderListPresenter(new Model(), this);
        checkPswdPresenter = new CheckPswdPresenter(new Model(), this);
        orderStatusPresenter = new OrderStatusPresenter(new Model(), this);
        //刷新的颜色设置
        swiperefresh.setColorSchemeResources(R.color.green, R.color.blue, R.color.pink, R.color.purple);
        //设置布局管理器
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying from the empty layout restarts at page 1. The layout switches to type 2
                // after the request has been sent.
                nowpage = 1;
                OrderList(nowpage);
                emptyLayout.setErrorType(2);
            }
        });
        //下拉刷新监听
        initPullToRefresh();
    }

    private void initPullToRefresh() {
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload waits 4000 ms, and the spinner is cleared when the request goes out,
                // not when the reply arrives. onDestroyView removes this task if it is still
                // waiting.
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
        //销毁广播
        context.unregisterReceiver(receiver);
    }

    /**
     * 广播，用于刷新订单列表
     */
    private class OrderReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Restarts from page 1, so the reply replaces the whole list.
            nowpage = 1;
            OrderList(nowpage);
        }
    }

    @Override
    public void OrderList(BaseList<OrderItem> object) {
        // A reply that comes after the view was destroyed has no views left to fill.
        if (getView() == null) {
            return;
        }
        // For page 1, the list is replaced by the rows that came back. An empty page 1 clears it
        // and shows the no-order state. Later pages are appended through the adapter.
        if (object.getStatus().equals("200")) {
            emptyLayout.dismiss();
            // Set before the page 1 branch because onLoadMore reads it later. Only a 200 reply
            // updates it.
            size = object.getData().size();
            if (nowpage == 1) {
                if (size > 0) {
                    orderItemList.clear();
                    orderItemList.addAll(object.getData());//将数据加入集合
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
            //判断是否还有下一页
            if (size < 20) {
                adapterOrderList.changeMoreStatus(Adapter_OrderList.NO_LOAD_MORE);
            } else {
                adapterOrderList.changeMoreStatus(Adapter_OrderList.PULLUP_LOAD_MORE);
            }
            nowpage = nowpage + 1;
        } else if (object.getStatus().equals("201")) {
            // A 201 on page 1 is handled like an empty list. On a later page it ends paging. Here
            // and in the error branch nowpage is not increased.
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
            // Other statuses show an error on page 1. For later pages the footer is reset to
            // PULLUP_LOAD_MORE, so scrolling can retry the same page.
            if (nowpage == 1) {
                emptyLayout.setErrorMessage(object.getMsg());
                emptyLayout.setErrorType(1);
            } else {
                ToastUtil.toasts(context, object.getMsg());
                adapterOrderList.changeMoreStatus(Adapter_OrderList.PULLUP_LOAD_MORE);
            }
        }
    }

    @Override
    public void CheckPswd(BaseObject<String> object, int kind, int position) {
        if (object.getStatus().equals("200")) {
            // The flag is set before the action is replayed, so the replayed ClickEvent calls go
            // straight through without another dialog. The position is the one captured when the
            // dialog opened.
            MyApplication.IS_ORDER_PSWD = true;
            ClickEvent(kind, position);
        } else {
            ToastUtil.toasts(context, object.getMsg());
        }
    }

    @Override
    public void OrderStatus(BaseObject<String> object, int position) {
        if (getView() == null) {
            return;
        }
        if (object.getStatus().equals("200")) {
            // The row's current state picks the outcome. A state "1" row came from the accept path
            // and now opens its details, while any other change reloads page 1 to show the new
            // states. The position must still index the list.
            if (orderItemList.get(position).getState().equals("1")) {
                SpUtil.setOrderId(context, orderItemList.get(position).getId());
                SpUtil.setShowId(context, orderItemList.get(position).getOrder_id());
                SpUtil.setReceiver(context, "com.tab.all");
                startActivity(new Intent(context, Act_Order_Detail.class));
            } else {
                nowpage = 1;
                OrderList(nowpage);
                emptyLayout.setErrorType(2);
            }
        } else {
            ToastUtil.toasts(context, object.getMsg());
        }
    }

    @Override
    public void DialogStatus(int kind, String message) {
        if (kind == 1 && getView() == null) {
            return;
        }
        // Kind 1 is the list request failing: page 1 shows the error layout, and a later page
        // shows a toast and resets the footer so scrolling retries. Kinds 2 and 3 close the
        // progress bar, and kind 3 also asks the user to verify again.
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

    //订单列表
    private void OrderList(int nowpage) {
        // page_size must stay at 20, because the paging checks in onLoadMore and in the OrderList
        // callback compare against 20.
        Map map = new HashMap<>();
        map.put("token", PswdUtil.getTBSToken());
        map.put("id", SpUtil.getCompanyId(context));
        map.put("state", "0");
        map.put("page", nowpage + "");
        map.put("page_size", "20");
        orderListPresenter.OrderList(map);
    }

    /**
     * 查单密码验证
     */
    private void CheckPswd(String pswd, int kind, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", PswdUtil.getTBSToken());
        map.put("id", SpUtil.getCompanyId(context));
        // Only the result of PswdUtil.md5 goes into the request, never the typed text.
        map.put("password", PswdUtil.md5(pswd));
        checkPswdPresenter.CheckPswd(map, kind, position);
    }

    //订单状态修改
    private void OrderStatus(String order_id, String state, int operate_type, String content, int pos) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", PswdUtil.getTBSToken());
        // The row's id goes here, not its shown order_id. operate_type is sent as an Integer while
        // the other values are Strings.
        map.put("id", order_id);
        map.put("state", state);
        map.put("operate_type", operate_type);
        map.put("content", content);
        orderStatusPresenter.OrderStatus(map, pos);
    }
}
