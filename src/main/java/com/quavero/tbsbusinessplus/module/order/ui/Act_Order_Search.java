/*
 * Search screen for a company's orders: a keyword from the search box is sent with the token and
 * company id to the order list presenter, 20 rows per page, and results come back through the
 * OrderList callback. That callback fills orderItemList and drives paging through nowpage, size
 * and the adapter's load-more status. Row taps and the three row buttons go to ClickEvent, but
 * only once the static password flag is set; until then a password dialog checks the password
 * first and replays the same tap. ClickEvent then opens detail, feedback or dial screens, or sends
 * a status change whose result reloads the list.
 */
package com.quavero.tbsbusinessplus.module.order.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavero.tbsbusinessplus.R;
import com.quavero.tbsbusinessplus.common.MyApplication;
import com.quavero.tbsbusinessplus.module.aamodel.Model;
import com.quavero.tbsbusinessplus.module.feed.ui.Act_Order_FeedBack;
import com.quavero.tbsbusinessplus.module.order.adapter.Adapter_OrderList;
import com.quavero.tbsbusinessplus.module.order.bean.OrderItem;
import com.quavero.tbsbusinessplus.module.order.presenter.impl.CheckPswdPresenter;
import com.quavero.tbsbusinessplus.module.order.presenter.impl.OrderListPresenter;
import com.quavero.tbsbusinessplus.module.order.presenter.impl.OrderStatusPresenter;
import com.quavero.tbsbusinessplus.module.order.view.ICheckPswdView;
import com.quavero.tbsbusinessplus.module.order.view.IOrderListView;
import com.quavero.tbsbusinessplus.module.order.view.IOrderStatusView;
import com.quavero.tbsbusinessplus.utils.PswdUtil;
import com.quavero.tbsbusinessplus.utils.SpUtil;
import com.quavero.tbsbusinessplus.widget.Dialog_Feed;
import com.quavero.tbsbusinessplus.widget.Dialog_Pswd;
import com.quavero.tbsbusinessplus.widget.Dialog_Title;
import com.wolf.frame.base.BaseActivity;
import com.wolf.frame.bean.BaseList;
import com.wolf.frame.bean.BaseObject;
import com.wolf.frame.utils.ToastUtil;
import com.wolf.frame.widget.ClearEditText;
import com.wolf.frame.widget.EmptyLayout;
import com.wolf.frame.widget.RecyclerScrollBottom;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the view for three presenters; each request method below has a callback of the same kind
 * here that receives its result.
 */
public class Act_Order_Search extends BaseActivity implements IOrderListView, ICheckPswdView, IOrderStatusView {

    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    /**
     * Row count of the last successful page; onLoadMore only requests more when it equals 20, and
     * it starts at 0, so nothing pages before the first response.
     */
    int size;
    /**
     * The adapter holds this same list, so it is cleared and refilled in place rather than
     * replaced.
     */
    List<OrderItem> orderItemList = new ArrayList<>();
    Adapter_OrderList adapterOrderList;

    /**
     * Next page to request: reset to 1 for every new search or reload, and raised only after a
     * "200" response.
     */
    private int nowpage = 1;
    /**
     * Keyword sent as key_word; it stays empty until the first search, and onResume skips its
     * reload while it is empty.
     */
    String SearchInfo = "";

    OrderListPresenter orderListPresenter;
    CheckPswdPresenter checkPswdPresenter;
    OrderStatusPresenter orderStatusPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_order_search);
        ButterKnife.bind(this);

        initToolBar();
        initListener();
        initRecy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches page 1 each time the screen returns to the foreground after a search,
        // discarding any later pages already loaded.
        if (!SearchInfo.isEmpty()) {
            nowpage = 1;
            OrderList(1);
        }
    }

    private void initRecy() {

        // The three button listeners map to kinds 1, 2 and 3; each calls ClickEvent directly when
        // the password flag is set, otherwise it opens the password dialog carrying the same kind
        // and position.
        adapterOrderList = new Adapter_OrderList(context, orderItemList, (v, position) -> {
            if (MyApplication.IS_ORDER_PSWD) {
                ClickEvent(1, position);
            } else {
                initPswdDialog(1, position);
            }
        }, (v, position) -> {
            if (MyApplication.IS_ORDER_PSWD) {
                ClickEvent(2, position);
            } else {
                initPswdDialog(2, position);
            }
        }, (v, position) -> {
            if (MyApplication.IS_ORDER_PSWD) {
                ClickEvent(3, position);
            } else {
                initPswdDialog(3, position);
            }
        });

        recyclerview.addOnScrollListener(new RecyclerScrollBottom() {
            @Override
            public void onLoadMore() {
                // A short last page (size below 20) or a request already in flight blocks another
                // load; the status is set to LOADING_MORE before the call so repeated scroll
                // events don't send duplicates.
                if (size == 20 && adapterOrderList.getLoadMoreStatus() != Adapter_OrderList.LOADING_MORE) {
                    adapterOrderList.changeMoreStatus(Adapter_OrderList.LOADING_MORE);
                    OrderList(nowpage);
                }
            }
        });

        // A tap on the row itself is kind 0 and passes the same password check as the buttons.
        adapterOrderList.setOnItemClickListener((v, position) -> {
            if (MyApplication.IS_ORDER_PSWD) {
                ClickEvent(0, position);
            } else {
                initPswdDialog(0, position);
            }
        });
    }

    /**
     * position indexes the current orderItemList, and getState() is compared by string.
     */
    private void ClickEvent(int kind, int position) {
        switch (kind) {
            case 0:
                // For state "1" a row tap sends operate_type 1 with empty content, and the detail
                // screen opens only after the OrderStatus callback succeeds; any other state opens
                // detail at once.
                if (orderItemList.get(position).getState().equals("1")) {
                    OrderStatus(orderItemList.get(position).getId(), orderItemList.get(position).getState(), 1, "", position);
                    dialogProgressBar.show();
                } else {
                    // The detail screen gets the order through SpUtil rather than Intent extras,
                    // so both ids and the receiver value are written before starting it.
                    SpUtil.setOrderId(context, orderItemList.get(position).getId());
                    SpUtil.setShowId(context, orderItemList.get(position).getOrder_id());
                    SpUtil.setReceiver(context, "com.tab.null");
                    startActivity(new Intent(context, Act_Order_Detail.class));
                }
                break;
            case 1:

                // Kind 1: state "1" does nothing, "5" opens feedback, "7" opens detail, and any
                // other state offers to dial the owner's phone, or shows a toast when the phone is
                // empty.
                if (orderItemList.get(position).getState().equals("1")) {
                } else if (orderItemList.get(position).getState().equals("5")) {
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
                break;
            case 2:

                // Kind 2 asks for text and sends operate_type 2 for state "2" and 6 for state "3";
                // other states are ignored.
                if (orderItemList.get(position).getState().equals("2")) {
                    initFeedDialog(orderItemList.get(position).getId(), orderItemList.get(position).getState(), 2, position);

                } else if (orderItemList.get(position).getState().equals("3")) {
                    initFeedDialog(orderItemList.get(position).getId(), orderItemList.get(position).getState(), 6, position);
                }
                break;
            case 3:

                // Kind 3: state "1" sends operate_type 1 straight away, "2" sends type 3 and "3"
                // sends type 4 through the text dialog; other states are ignored.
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

    /**
     * Empty input keeps the dialog open with a toast; otherwise the check is sent, the dialog
     * closes and the progress dialog shows until DialogStatus dismisses it. The kind and position
     * ride along to the CheckPswd callback so the original tap can be replayed.
     */
    private void initPswdDialog(int kind, int position) {
        Dialog_Pswd dialogPswd = new Dialog_Pswd(context);
        dialogPswd.setAgreeListener(new Dialog_Pswd.OnAgreeListener() {
            @Override
            public void OnAgreeClick(String content) {
                if (content.isEmpty()) {
                    ToastUtil.toasts(context, "请输入查单密码~");
                } else {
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

    /**
     * The entered text becomes the request's content, and type is passed through unchanged as
     * operate_type.
     */
    private void initFeedDialog(String id, String state, int type, int position) {
        Dialog_Feed dialogFeed = new Dialog_Feed(context);
        dialogFeed.setAgreeListener(new Dialog_Feed.OnAgreeListener() {
            @Override
            public void OnAgreeClick(String content) {
                OrderStatus(id, state, type, content, position);
                dialogFeed.dismiss();
                dialogProgressBar.show();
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

    private void initTeleDialog(String content) {
        Dialog_Title dialogTitle = new Dialog_Title(context);
        dialogTitle.setTitle("拨打电话");
        dialogTitle.setMessage(content);
        dialogTitle.setAgreeListener(new Dialog_Title.OnAgreeListener() {
            @Override
            public void OnAgreeClick() {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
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

    /**
     * The presenters are created here, so this must run before any OrderList, CheckPswd or
     * OrderStatus request.
     */
    private void initListener() {
        emptyLayout.dismiss();
        orderListPresenter = new OrderListPresenter(new Model(), this);
        checkPswdPresenter = new CheckPswdPresenter(new Model(), this);
        orderStatusPresenter = new OrderStatusPresenter(new Model(), this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerview.setLayoutManager(linearLayoutManager);
        // Tapping the empty or error layout retries page 1 with the current keyword; type 2 is the
        // same value set whenever a page-1 request starts.
        emptyLayout.setOnLayoutClickListener(v -> {
            nowpage = 1;
            OrderList(nowpage);
            emptyLayout.setErrorType(2);
        });
    }

    private void initToolBar() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSearch.setInputType(InputType.TYPE_CLASS_TEXT);
        etSearch.setOnKeyListener((v, keyCode, event) -> {
            // Matching only ACTION_DOWN fires the search once per Enter press instead of again on
            // key up; returning true consumes the key.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                nowpage = 1;
                // The keyword is trimmed, so a box holding only spaces searches with an empty
                // key_word.
                SearchInfo = etSearch.getText().toString().trim();
                OrderList(nowpage);
                emptyLayout.setErrorType(2);
                return true;
            }
            return false;
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // The right-hand toolbar button repeats the same new-search steps as Enter.
                nowpage = 1;
                SearchInfo = etSearch.getText().toString().trim();
                OrderList(nowpage);
                emptyLayout.setErrorType(2);
                break;
        }
    }

    @Override
    public void OrderList(BaseList<OrderItem> baseList) {
        String status = baseList.getStatus();
        if (status.equals("200")) {
            emptyLayout.dismiss();
            // For example, page 1 returning 20 rows sets PULLUP_LOAD_MORE and nowpage 2; a page 2
            // of 7 rows is appended, sets NO_LOAD_MORE and nowpage 3, and size 7 stops onLoadMore.
            size = baseList.getData().size();
            if (nowpage == 1) {
                if (size > 0) {
                    orderItemList.clear();
                    orderItemList.addAll(baseList.getData());
                    // A non-empty first page replaces the list contents and re-attaches the
                    // adapter instead of calling notifyDataSetChanged.
                    recyclerview.setAdapter(adapterOrderList);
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

            // Fewer than 20 rows sets NO_LOAD_MORE, which ends paging. A full page sets
            // PULLUP_LOAD_MORE.
            if (size < 20) {
                adapterOrderList.changeMoreStatus(Adapter_OrderList.NO_LOAD_MORE);
            } else {
                adapterOrderList.changeMoreStatus(Adapter_OrderList.PULLUP_LOAD_MORE);
            }
            // nowpage advances only on "200", so a failed page is retried with the same page
            // number.
            nowpage++;

        } else if (status.equals("201")) {
            // A "201" on page 1 shows the empty layout. On a later page it shows a toast and stops
            // paging with NO_LOAD_MORE.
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
            // Other statuses leave load-more at PULLUP_LOAD_MORE on later pages, so scrolling can
            // retry.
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
            // Setting the static flag lets later taps skip the password dialog; on failure the tap
            // is dropped after the toast.
            MyApplication.IS_ORDER_PSWD = true;
            ClickEvent(kind, position);
        } else {
            ToastUtil.toasts(context, baseObject.getMsg());
        }
    }

    @Override
    public void OrderStatus(BaseObject<String> baseObject, int position) {
        if (baseObject.getStatus().equals("200")) {
            // The state is read from the row at response time; state "1" opens detail, and any
            // other state reloads page 1 so the changed order is refetched.
            if (orderItemList.get(position).getState().equals("1")) {
                SpUtil.setOrderId(context, orderItemList.get(position).getId());
                SpUtil.setShowId(context, orderItemList.get(position).getOrder_id());
                SpUtil.setReceiver(context, "com.tab.null");
                startActivity(new Intent(context, Act_Order_Detail.class));

            } else {
                nowpage = 1;
                OrderList(1);
                emptyLayout.setErrorType(2);
            }

        } else {
            ToastUtil.toasts(context, baseObject.getMsg());
        }
    }

    @Override
    public void DialogStatus(int kind, String msg) {
        // Kind 1 shows the error layout when page 1 failed, or a toast with PULLUP_LOAD_MORE on
        // later pages so scrolling can retry. Kinds 2 and 3 only close the progress dialog, and
        // kind 3 also shows a toast.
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

    /**
     * page_size "20" has to agree with the size checks of 20 in onLoadMore and the OrderList
     * callback, or paging stops early or never ends.
     */
    private void OrderList(int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", PswdUtil.getTBSToken());
        map.put("id", SpUtil.getCompanyId(context));
        map.put("key_word", SearchInfo);
        map.put("page", page + "");
        map.put("page_size", "20");
        orderListPresenter.OrderList(map);
    }

    private void CheckPswd(String content, int kind, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", PswdUtil.getTBSToken());
        map.put("id", SpUtil.getCompanyId(context));
        // The password is sent as its MD5 hash, never as the typed text.
        map.put("password", PswdUtil.md5(content));
        checkPswdPresenter.CheckPswd(map, kind, position);
    }

    private void OrderStatus(String id, String state, int type, String content, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", PswdUtil.getTBSToken());
        map.put("id", id);
        map.put("state", state);
        // operate_type goes in as an Integer while every other value is a String.
        map.put("operate_type", type);
        map.put("content", content);
        orderStatusPresenter.OrderStatus(map, position);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // On ACTION_DOWN the soft keyboard is hidden and the search box loses focus when the touch
        // falls outside a focused ClearEditText; the down event is still dispatched normally.
        // Other actions go to the window first, then to onTouchEvent.
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                View v = getCurrentFocus();
                if (isShouldHideInput(v, ev)) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);//关闭软键盘
                        if (etSearch != null) {
                            etSearch.clearFocus();
                        }
                    }
                }
                return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    //触摸点落在输入框以外时返回true
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // The check also stores the focused ClearEditText in etSearch. Its bounds come from its
        // window location plus its size, and the comparisons are strict, so a touch exactly on an
        // edge counts as outside.
        if (v != null && (v instanceof ClearEditText)) {
            etSearch = (ClearEditText) v;
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0], top = leftTop[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

}
