/*
 * Shows one order's details, fetched by the order id held in SpUtil, and lets the user move the
 * order to another state. onCreate binds the views, sets up the toolbar, then builds two
 * presenters and two list adapters before it requests the details. The presenters answer through
 * the OrderDetail, OrderStatus and DialogStatus callbacks. The detail callback stores the order,
 * fills the fields and picks which action buttons show from the order's state string. The click
 * handler later reads that stored order. A state change goes through a feedback dialog to the
 * status presenter; success, like back or home, sends a broadcast and finishes the screen.
 */
package com.quavero.tbsbusinessplus.module.order.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavero.tbsbusinessplus.R;
import com.quavero.tbsbusinessplus.module.aamodel.Model;
import com.quavero.tbsbusinessplus.module.feed.ui.Act_Order_FeedBack;
import com.quavero.tbsbusinessplus.module.order.adapter.Adapter_Company;
import com.quavero.tbsbusinessplus.module.order.adapter.Adapter_Schedule;
import com.quavero.tbsbusinessplus.module.order.bean.CompanyListBean;
import com.quavero.tbsbusinessplus.module.order.bean.OrderDetail;
import com.quavero.tbsbusinessplus.module.order.bean.OrderTrackBean;
import com.quavero.tbsbusinessplus.module.order.presenter.impl.OrderDetailPresenter;
import com.quavero.tbsbusinessplus.module.order.presenter.impl.OrderStatusPresenter;
import com.quavero.tbsbusinessplus.module.order.view.IOrderDetailView;
import com.quavero.tbsbusinessplus.module.order.view.IOrderStatusView;
import com.quavero.tbsbusinessplus.utils.PswdUtil;
import com.quavero.tbsbusinessplus.utils.SpUtil;
import com.quavero.tbsbusinessplus.widget.Dialog_Feed;
import com.quavero.tbsbusinessplus.widget.Dialog_Title;
import com.wolf.frame.base.BaseActivity;
import com.wolf.frame.bean.BaseObject;
import com.wolf.frame.utils.ToastUtil;
import com.wolf.frame.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Act_Order_Detail extends BaseActivity implements IOrderDetailView, IOrderStatusView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar)
    TextView tvToolbar;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_owner_name)
    TextView tvOwnerName;

    @BindView(R.id.tv_house_region)
    TextView tvHouseRegion;
    @BindView(R.id.tv_house_area)
    TextView tvHouseArea;
    @BindView(R.id.tv_house_shape)
    TextView tvHouseShape;
    @BindView(R.id.tv_house_type)
    TextView tvHouseType;
    @BindView(R.id.tv_house_residential)
    TextView tvHouseResidential;
    @BindView(R.id.tv_house_address)
    TextView tvHouseAddress;

    @BindView(R.id.tv_decoration_style)
    TextView tvDecorationStyle;
    @BindView(R.id.tv_decoration_key)
    TextView tvDecorationKey;
    @BindView(R.id.tv_decoration_reform)
    TextView tvDecorationReform;
    @BindView(R.id.tv_decoration_budget)
    TextView tvDecorationBudget;
    @BindView(R.id.tv_decoration_type)
    TextView tvDecorationType;
    @BindView(R.id.tv_decoration_measuretime)
    TextView tvDecorationMeasuretime;
    @BindView(R.id.tv_decoration_decorationtime)
    TextView tvDecorationDecorationtime;
    @BindView(R.id.tv_decoration_demand)
    TextView tvDecorationDemand;

    @BindView(R.id.ll_company)
    LinearLayout llCompany;
    @BindView(R.id.recycler_company)
    RecyclerView recyclerCompany;

    @BindView(R.id.recycler_schedule)
    RecyclerView recyclerSchedule;

    @BindView(R.id.ll_order_select)
    LinearLayout llOrderSelect;
    @BindView(R.id.tv_order_contact)
    TextView tvOrderContact;
    @BindView(R.id.tv_order_error)
    TextView tvOrderError;
    @BindView(R.id.tv_order_oper)
    TextView tvOrderOper;

    Adapter_Company adapterCompany;
    /**
     * Adapter_Company is built over this same list object, so updates clear and refill it in place
     * and then notify the adapter rather than assign a new list.
     */
    List<CompanyListBean> companyListBeanList = new ArrayList<>();

    Adapter_Schedule adapterSchedule;
    /**
     * Shared with Adapter_Schedule the same way as the company list above; refilled in place by
     * initAllDateView.
     */
    List<OrderTrackBean> orderTrackBeanList = new ArrayList<>();

    OrderDetailPresenter orderDetailPresenter;
    OrderStatusPresenter orderStatusPresenter;

    /**
     * Null until the first detail response with status "200"; initAllDateView and the click
     * handler read the state, id and phone from it.
     */
    OrderDetail orderDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_order_detail);
        // Views must be bound here, before initToolBar and initListener set text and adapters on
        // them.
        ButterKnife.bind(this);

        initToolBar();
        initListener();

    }

    private void initListener() {
        // Both presenters report back to this activity through the two view interfaces; they must
        // exist before OrderDetail() below uses orderDetailPresenter.
        orderDetailPresenter = new OrderDetailPresenter(new Model(), this);
        orderStatusPresenter = new OrderStatusPresenter(new Model(), this);

        // Two columns of company cards, scrolling vertically.
        recyclerCompany.setLayoutManager(new GridLayoutManager(context, 2, RecyclerView.VERTICAL, false));
        adapterCompany = new Adapter_Company(context, companyListBeanList);
        recyclerCompany.setAdapter(adapterCompany);

        recyclerSchedule.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        adapterSchedule = new Adapter_Schedule(context, orderTrackBeanList);
        recyclerSchedule.setAdapter(adapterSchedule);

        // The detail request is sent only after both adapters exist, because the response refills
        // their lists.
        OrderDetail();

    }

    private void initToolBar() {
        // The title is a fixed prefix followed by the show id stored in SpUtil.
        tvToolbar.setText("订单" + SpUtil.getShowId(context));
        toolbar.setTitle("");
        tvRight.setText("反馈");
        setSupportActionBar(toolbar);
        // Enables the home arrow, which onOptionsItemSelected handles as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    /**
     * One handler for the feedback text in the toolbar and the three action buttons; each action
     * branch reads orderDetail.
     */
    @OnClick({R.id.tv_right, R.id.tv_order_contact, R.id.tv_order_error, R.id.tv_order_oper})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right: // 反馈
                skipActivity(context, Act_Order_FeedBack.class);
                break;
            case R.id.tv_order_contact:  // 联系
                // In state 5 initAllDateView labels this button for order feedback, so it opens
                // the feedback screen instead of offering a call.
                if (orderDetail.getState().equals("5")) { // 订单反馈
                    skipActivity(context, Act_Order_FeedBack.class);
                } else {
                    // An empty phone string shows a toast instead of the dial dialog.
                    if (!orderDetail.getCellphone().isEmpty()) {
                        initDialog(orderDetail.getCellphone());
                    } else {
                        ToastUtil.toasts(context, "该业主未填写电话");
                    }
                }
                break;
            case R.id.tv_order_error: // 量房失败 / 未签单
                // The third argument becomes operate_type in the request: states 1 and 2 send 2,
                // state 3 sends 6. In states 4, 5 and 7 initAllDateView hides this button.
                if (orderDetail.getState().equals("1")) {
                    initFeedDialog(orderDetail.getId(), orderDetail.getState(), 2, 0);
                } else if (orderDetail.getState().equals("2")) {
                    initFeedDialog(orderDetail.getId(), orderDetail.getState(), 2, 0);
                } else if (orderDetail.getState().equals("3")) {
                    initFeedDialog(orderDetail.getId(), orderDetail.getState(), 6, 0);
                }
                break;
            case R.id.tv_order_oper:  // 确认量房 / 确认签单
                // Same pattern for the confirm button: states 1 and 2 send operate_type 3, state 3
                // sends 4.
                if (orderDetail.getState().equals("1")) {
                    initFeedDialog(orderDetail.getId(), orderDetail.getState(), 3, 0);
                } else if (orderDetail.getState().equals("2")) {
                    initFeedDialog(orderDetail.getId(), orderDetail.getState(), 3, 0);
                } else if (orderDetail.getState().equals("3")) {
                    initFeedDialog(orderDetail.getId(), orderDetail.getState(), 4, 0);
                }
                break;
        }
    }


    /**
     * 反馈提示
     */
    private void initFeedDialog(String id, String state, int type, int position) {
        // The dialog hands back the typed text as content; position is passed through to the
        // presenter unchanged and arrives again in OrderStatus(BaseObject, int).
        Dialog_Feed dialogFeed = new Dialog_Feed(context);
        dialogFeed.setAgreeListener(new Dialog_Feed.OnAgreeListener() {
            @Override
            public void OnAgreeClick(String content) {
                // The request goes out before the dialog closes and the progress bar shows;
                // DialogStatus with status 2 or 3 dismisses that progress bar.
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

    /**
     * 拨打电话提示
     */
    private void initDialog(String msg) {
        Dialog_Title dialogTitle = new Dialog_Title(context);
        dialogTitle.setTitle("拨打电话");
        dialogTitle.setMessage(msg);
        dialogTitle.setAgreeListener(new Dialog_Title.OnAgreeListener() {
            @Override
            public void OnAgreeClick() {
                // ACTION_DIAL opens the dialer with the number filled in; the user still places
                // the call there.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + msg));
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


    @Override
    public void OrderDetail(BaseObject<OrderDetail> object) {
        // Only status "200" stores the data and draws it; any other status sets error type 3 on
        // the empty layout and leaves orderDetail as it was.
        if (object.getStatus().equals("200")) {
            emptyLayout.dismiss();
            orderDetail = object.getData();
            initAllDateView();
        } else {
            emptyLayout.setErrorType(3);
        }
    }

    private void initAllDateView() {
        // Maps each state to its status label; a state not listed here, such as "6", leaves the
        // status text unchanged.
        if (orderDetail.getState().equals("1")) {
            tvStatus.setText("新订单");
        } else if (orderDetail.getState().equals("2")) {
            tvStatus.setText("未量房");
        } else if (orderDetail.getState().equals("3")) {
            tvStatus.setText("已量房");
        } else if (orderDetail.getState().equals("4")) {
            tvStatus.setText("已签单");
        } else if (orderDetail.getState().equals("5")) {
            tvStatus.setText("未签单");
        } else if (orderDetail.getState().equals("7")) {
            tvStatus.setText("撤单已返款");
        }
        // Owner name and phone are joined by one space in a single text view.
        tvOwnerName.setText(orderDetail.getOwner_name() + " " + orderDetail.getCellphone());

        tvHouseRegion.setText(orderDetail.getDistrict_name());
        tvHouseArea.setText(orderDetail.getArea());
        tvHouseShape.setText(orderDetail.getLayout_name());
        tvHouseType.setText(orderDetail.getHouse_type());
        tvHouseResidential.setText(orderDetail.getCommunity_name());
        tvHouseAddress.setText(orderDetail.getAddress());

        tvDecorationStyle.setText(orderDetail.getDecorate_style());
        // Only "1" shows the key as available; any other value, including an empty string, shows
        // the other label.
        if (orderDetail.getIs_get_key().equals("1")) {
            tvDecorationKey.setText("有");
        } else {
            tvDecorationKey.setText("无");
        }
        // Values "1" to "4" pick the four house-condition labels; any other value falls back to
        // the new-house label.
        if (orderDetail.getIs_old_house().equals("1")) {
            tvDecorationReform.setText("旧房");
        } else if (orderDetail.getIs_old_house().equals("2")) {
            tvDecorationReform.setText("毛坯房");
        } else if (orderDetail.getIs_old_house().equals("3")) {
            tvDecorationReform.setText("简装房");
        } else if (orderDetail.getIs_old_house().equals("4")) {
            tvDecorationReform.setText("精装房");
        } else {
            tvDecorationReform.setText("新房");
        }
        // The budget is shown with the ten-thousand unit appended, so a budget of "15" appears as
        // "15万".
        tvDecorationBudget.setText(orderDetail.getBudget() + "万");
        tvDecorationType.setText(orderDetail.getDecorate_type());
        tvDecorationMeasuretime.setText(orderDetail.getLf_time());
        tvDecorationDecorationtime.setText(orderDetail.getDecorate_time());
        tvDecorationDemand.setText(orderDetail.getOrder_demand());

        // An empty company list hides the whole company section; otherwise the section is shown
        // and the shared list is replaced with the response's companies.
        if (orderDetail.getCompany_list().size() == 0) {
            llCompany.setVisibility(View.GONE);
        } else {
            llCompany.setVisibility(View.VISIBLE);
            companyListBeanList.clear();
            companyListBeanList.addAll(orderDetail.getCompany_list());
            adapterCompany.notifyDataSetChanged();
        }

        // The track list is replaced only when the response has entries; an empty track leaves
        // whatever the list already held.
        if (orderDetail.getOrder_track().size() > 0) {
            orderTrackBeanList.clear();
            orderTrackBeanList.addAll(orderDetail.getOrder_track());
            adapterSchedule.notifyDataSetChanged();
        }

        // States 1 and 2 set the bar identically: contact, measuring-failed and confirm-measuring
        // buttons. The confirm button alone uses the theme colour and theme background.
        if (orderDetail.getState().equals("1")) {
            llOrderSelect.setVisibility(View.VISIBLE);
            tvOrderContact.setVisibility(View.VISIBLE);
            tvOrderError.setVisibility(View.VISIBLE);
            tvOrderOper.setVisibility(View.VISIBLE);

            tvOrderContact.setText("联系业主");
            tvOrderContact.setTextColor(ContextCompat.getColor(context, R.color.gray_one));
            tvOrderContact.setBackgroundResource(R.drawable.btn_white_gray_20);

            tvOrderError.setText("量房失败");
            tvOrderError.setTextColor(ContextCompat.getColor(context, R.color.gray_one));
            tvOrderError.setBackgroundResource(R.drawable.btn_white_gray_20);

            tvOrderOper.setText("确认量房");
            tvOrderOper.setTextColor(ContextCompat.getColor(context, R.color.theme));
            tvOrderOper.setBackgroundResource(R.drawable.btn_white_theme_20);

        } else if (orderDetail.getState().equals("2")) {
            llOrderSelect.setVisibility(View.VISIBLE);
            tvOrderContact.setVisibility(View.VISIBLE);
            tvOrderError.setVisibility(View.VISIBLE);
            tvOrderOper.setVisibility(View.VISIBLE);

            tvOrderContact.setText("联系业主");
            tvOrderContact.setTextColor(ContextCompat.getColor(context, R.color.gray_one));
            tvOrderContact.setBackgroundResource(R.drawable.btn_white_gray_20);

            tvOrderError.setText("量房失败");
            tvOrderError.setTextColor(ContextCompat.getColor(context, R.color.gray_one));
            tvOrderError.setBackgroundResource(R.drawable.btn_white_gray_20);

            tvOrderOper.setText("确认量房");
            tvOrderOper.setTextColor(ContextCompat.getColor(context, R.color.theme));
            tvOrderOper.setBackgroundResource(R.drawable.btn_white_theme_20);

        } else if (orderDetail.getState().equals("3")) {
            llOrderSelect.setVisibility(View.VISIBLE);
            tvOrderContact.setVisibility(View.VISIBLE);
            tvOrderError.setVisibility(View.VISIBLE);
            tvOrderOper.setVisibility(View.VISIBLE);

            tvOrderContact.setText("联系业主");
            tvOrderContact.setTextColor(ContextCompat.getColor(context, R.color.gray_one));
            tvOrderContact.setBackgroundResource(R.drawable.btn_white_gray_20);

            tvOrderError.setText("未签单");
            tvOrderError.setTextColor(ContextCompat.getColor(context, R.color.gray_one));
            tvOrderError.setBackgroundResource(R.drawable.btn_white_gray_20);

            tvOrderOper.setText("确认签单");
            tvOrderOper.setTextColor(ContextCompat.getColor(context, R.color.theme));
            tvOrderOper.setBackgroundResource(R.drawable.btn_white_theme_20);

        } else if (orderDetail.getState().equals("4")) {
            llOrderSelect.setVisibility(View.VISIBLE);
            tvOrderContact.setVisibility(View.VISIBLE);
            tvOrderError.setVisibility(View.GONE);
            tvOrderOper.setVisibility(View.GONE);
            tvOrderContact.setText("联系业主");
            tvOrderContact.setTextColor(ContextCompat.getColor(context, R.color.gray_one));
            tvOrderContact.setBackgroundResource(R.drawable.btn_white_gray_20);

        } else if (orderDetail.getState().equals("5")) {
            llOrderSelect.setVisibility(View.VISIBLE);
            tvOrderContact.setVisibility(View.VISIBLE);
            tvOrderError.setVisibility(View.GONE);
            tvOrderOper.setVisibility(View.GONE);

            tvOrderContact.setText("订单反馈");
            tvOrderContact.setTextColor(ContextCompat.getColor(context, R.color.gray_one));
            tvOrderContact.setBackgroundResource(R.drawable.btn_white_gray_20);

        } else if (orderDetail.getState().equals("7")) {
            llOrderSelect.setVisibility(View.GONE);
        }

    }

    @Override
    public void OrderStatus(BaseObject<String> object, int position) {
        // "200" sends the broadcast and finishes the screen; "205" requests the details again and
        // sets error type 2; any other status shows the server's message.
        if (object.getStatus().equals("200")) {
            initIntent();
        } else if (object.getStatus().equals("205")) {
            OrderDetail();
            emptyLayout.setErrorType(2);
        } else {
            ToastUtil.toasts(context, object.getMsg());
        }
    }

    @Override
    public void DialogStatus(int status, String message) {
        // Status 1 sets error type 1 on the empty layout, status 2 only dismisses the progress
        // bar, status 3 dismisses it and shows a connection-failure toast. Other values do
        // nothing.
        if (status == 1) {
            emptyLayout.setErrorType(1);
        } else if (status == 2) {
            dialogProgressBar.dismiss();
        } else if (status == 3) {
            dialogProgressBar.dismiss();
            ToastUtil.toasts(context, "服务器连接失败，请重新验证");
        }
    }

    /**
     * 订单详情
     */
    private void OrderDetail() {
        Map<String, Object> map = new HashMap<>();
        // The id comes from SpUtil rather than from orderDetail, so the first load works before
        // any detail has arrived.
        map.put("token", PswdUtil.getTBSToken());
        map.put("id", SpUtil.getOrderId(context));
        orderDetailPresenter.OrderDetail(map);
    }

    /**
     * 订单状态
     */
    private void OrderStatus(String id, String state, int type, String content, int position) {
        Map<String, Object> map = new HashMap<>();
        // state carries the order's current state string, operate_type the int chosen in the click
        // handler, content the dialog text.
        map.put("token", PswdUtil.getTBSToken());
        map.put("id", id);
        map.put("state", state);
        map.put("operate_type", type);
        map.put("content", content);
        orderStatusPresenter.OrderStatus(map, position);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow ends the screen through initIntent like the back key; the method returns
        // true for every item, so no item reaches the superclass.
        if (item.getItemId() == android.R.id.home) {
            initIntent();
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here so that it also sends the broadcast before finishing;
        // every other key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {  // 监听返回键
            initIntent();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initIntent() {
        Intent intent = new Intent();
        // The action string is read from SpUtil, so the broadcast reaches a receiver registered
        // for whatever action is stored there.
        intent.setAction(SpUtil.getReceiver(context));
        sendBroadcast(intent);
        // The broadcast is sent before finish, on back, home and a status "200" response alike.
        finish();
    }


}
