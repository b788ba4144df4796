/*
 * Shows a growing list of orders in a RecyclerView. Each OrderItem becomes a row with its details,
 * a state label and up to three action buttons, and one footer row always follows the last order
 * to show load-more progress. The host passes three OnCallBackListener instances, fired with the
 * row position by the contact, error and operation buttons, and may also set an item click
 * listener. New pages are appended through AddFooterItem and the footer is driven through
 * changeMoreStatus; both redraw the whole list.
 */
package com.quavero.tbsbusinessplus.module.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavero.tbsbusinessplus.R;
import com.quavero.tbsbusinessplus.module.order.bean.OrderItem;
import com.wolf.frame.base.inter.OnCallBackListener;
import com.wolf.frame.base.inter.OnItemClickListener;

import java.util.List;

public class Adapter_OrderList extends RecyclerView.Adapter {

    /**
     * Footer states, shown by the footer row. PULLUP_LOAD_MORE and LOADING_MORE also serve as the
     * view types for order rows and the footer.
     */
    public static final int PULLUP_LOAD_MORE = 0;
    public static final int LOADING_MORE = 1;
    public static final int NO_LOAD_MORE = 2;
    public LayoutInflater layoutInflater;
    /**
     * One callback per button: 1 for tvOrderContact, 2 for tvOrderError, 3 for tvOrderOper. Each
     * gets the clicked view and the bound position.
     */
    public OnCallBackListener onCallBackListener1, onCallBackListener2, onCallBackListener3;
    public OnItemClickListener onItemClickListener;
    /**
     * The caller's list, not a copy; AddFooterItem appends to it directly.
     */
    List<OrderItem> orderItemList;
    public Context context;
    /**
     * Starts at NO_LOAD_MORE, so the footer shows its end-of-list text until changeMoreStatus is
     * called.
     */
    private int mLoadMoreStatus = NO_LOAD_MORE;

    public Adapter_OrderList(Context context, List<OrderItem> orderItemList, OnCallBackListener onCallBackListener1, OnCallBackListener onCallBackListener2, OnCallBackListener onCallBackListener3) {
        this.context = context;
        this.orderItemList = orderItemList;
        this.onCallBackListener1 = onCallBackListener1;
        this.onCallBackListener2 = onCallBackListener2;
        this.onCallBackListener3 = onCallBackListener3;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType returns 0 for every order row and 1 only for the footer, so any value
        // other than 0 gets the footer layout.
        if (viewType == PULLUP_LOAD_MORE) {
            return new OrderListHolder(layoutInflater.inflate(R.layout.recycle_order, parent, false));
        } else {
            return new FooterHolder(layoutInflater.inflate(R.layout.include_control_loadmore, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The holder type decides the branch. With 3 orders, positions 0 to 2 are OrderListHolder
        // and position 3 is FooterHolder.
        if (holder instanceof OrderListHolder) {
            OrderListHolder orderListHolder = (OrderListHolder) holder;
            orderListHolder.tvOrderTime.setText(orderItemList.get(position).getAdd_time());
            // equals is called on getIs_give() and, below, on getState(), so each order needs
            // non-null values for both.
            if (orderItemList.get(position).getIs_give().equals("1")) {
                orderListHolder.ivOrderCoupons.setVisibility(View.VISIBLE);
            } else {
                orderListHolder.ivOrderCoupons.setVisibility(View.GONE);
            }
            orderListHolder.tvOrderRegion.setText(orderItemList.get(position).getDistrict_name());
            orderListHolder.tvOrderArea.setText(orderItemList.get(position).getArea());
            orderListHolder.tvOrderShape.setText(orderItemList.get(position).getLayout_name());
            orderListHolder.tvOrderType.setText(orderItemList.get(position).getHouse_type());
            orderListHolder.tvOrderResidential.setText(orderItemList.get(position).getCommunity_name());
            // Backgrounds are set on every bind, whatever the state, so each row starts from the
            // same look.
            orderListHolder.tvOrderContact.setBackgroundResource(R.drawable.btn_white_gray_20);
            orderListHolder.tvOrderError.setBackgroundResource(R.drawable.btn_white_gray_20);
            orderListHolder.tvOrderOper.setBackgroundResource(R.drawable.btn_white_theme_20);
            // State codes are strings. Each branch sets the visibility of all three buttons, so a
            // recycled holder does not keep the buttons of its previous order. Codes not listed
            // here show no state text and no buttons.
            if (orderItemList.get(position).getState().equals("1")) {
                orderListHolder.tvOrderState.setText("新订单");
                orderListHolder.tvOrderContact.setVisibility(View.GONE);
                orderListHolder.tvOrderError.setVisibility(View.GONE);
                orderListHolder.tvOrderOper.setVisibility(View.VISIBLE);
                orderListHolder.tvOrderOper.setText("订单查看");
            } else if (orderItemList.get(position).getState().equals("2")) {
                orderListHolder.tvOrderState.setText("未量房");
                orderListHolder.tvOrderContact.setVisibility(View.VISIBLE);
                orderListHolder.tvOrderContact.setText("联系业主");
                orderListHolder.tvOrderError.setVisibility(View.VISIBLE);
                orderListHolder.tvOrderError.setText("量房失败");
                orderListHolder.tvOrderOper.setVisibility(View.VISIBLE);
                orderListHolder.tvOrderOper.setText("确认量房");
            } else if (orderItemList.get(position).getState().equals("3")) {
                orderListHolder.tvOrderState.setText("已量房");
                orderListHolder.tvOrderContact.setVisibility(View.VISIBLE);
                orderListHolder.tvOrderContact.setText("联系业主");
                orderListHolder.tvOrderError.setVisibility(View.VISIBLE);
                orderListHolder.tvOrderError.setText("未签单");
                orderListHolder.tvOrderOper.setVisibility(View.VISIBLE);
                orderListHolder.tvOrderOper.setText("确认签单");
            } else if (orderItemList.get(position).getState().equals("4")) {
                orderListHolder.tvOrderState.setText("已签单");
                orderListHolder.tvOrderContact.setVisibility(View.VISIBLE);
                orderListHolder.tvOrderContact.setText("联系业主");
                orderListHolder.tvOrderError.setVisibility(View.GONE);
                orderListHolder.tvOrderOper.setVisibility(View.GONE);
            } else if (orderItemList.get(position).getState().equals("5")) {
                orderListHolder.tvOrderState.setText("未签单");
                orderListHolder.tvOrderContact.setVisibility(View.VISIBLE);
                orderListHolder.tvOrderContact.setText("订单反馈");
                orderListHolder.tvOrderError.setVisibility(View.GONE);
                orderListHolder.tvOrderOper.setVisibility(View.GONE);
            } else if (orderItemList.get(position).getState().equals("7")) {
                orderListHolder.tvOrderState.setText("撤单已返款");
                orderListHolder.tvOrderContact.setVisibility(View.VISIBLE);
                orderListHolder.tvOrderContact.setText("订单查看");
                orderListHolder.tvOrderError.setVisibility(View.GONE);
                orderListHolder.tvOrderOper.setVisibility(View.GONE);
            } else {
                orderListHolder.tvOrderState.setText("");
                orderListHolder.tvOrderContact.setVisibility(View.GONE);
                orderListHolder.tvOrderError.setVisibility(View.GONE);
                orderListHolder.tvOrderOper.setVisibility(View.GONE);
            }
            // A new listener replaces the old one on each bind, so a recycled holder never fires
            // for the order it showed before.
            orderListHolder.tvOrderContact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the position captured when the row was bound, not a position looked
                    // up at click time.
                    onCallBackListener1.OnCallBack(v, position);
                }
            });
            orderListHolder.tvOrderError.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCallBackListener2.OnCallBack(v, position);
                }
            });
            orderListHolder.tvOrderOper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCallBackListener3.OnCallBack(v, position);
                }
            });
            // Set only while a listener exists. One set after rows are bound takes effect when
            // they are next bound.
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.OnItemClick(holder.itemView, position);
                    }
                });
            }

        } else if (holder instanceof FooterHolder) {
            FooterHolder footerHolder = (FooterHolder) holder;
            // Status values other than the three constants match no case and leave the footer as
            // it was last drawn.
            switch (mLoadMoreStatus) {
                case PULLUP_LOAD_MORE:
                    footerHolder.progressbar.setVisibility(View.GONE);
                    footerHolder.tvLoad.setText("上拉加载更多...");
                    break;
                case LOADING_MORE:
                    footerHolder.progressbar.setVisibility(View.VISIBLE);
                    footerHolder.tvLoad.setText("正加载更多...");
                    break;
                case NO_LOAD_MORE:
                    footerHolder.progressbar.setVisibility(View.GONE);
                    footerHolder.tvLoad.setText("已经到底了");
                    break;
            }

        }
        // Every row, the footer included, carries its bound position as its tag.
        holder.itemView.setTag(position);
    }

    /**
     * Affects rows bound after this call; rows already on screen pick it up only when rebound.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits at index size(). Example: with 3 orders, positions 0 to 2 return
        // PULLUP_LOAD_MORE (0) and position 3 returns LOADING_MORE (1). With an empty list,
        // position 0 is the footer.
        if (position == orderItemList.size()) {
            return LOADING_MORE;
        } else {
            return PULLUP_LOAD_MORE;
        }
    }

    @Override
    public int getItemCount() {
        // The extra slot is the footer, so the count is at least 1 even with no orders.
        return orderItemList.size() + 1;
    }

    public void AddFooterItem(List<OrderItem> orderItems) {
        // Appends to the same list given to the constructor, so the footer stays after the new
        // last order. The full refresh then rebinds the rows, so buttons report the new positions.
        orderItemList.addAll(orderItems);
        notifyDataSetChanged();
    }

    /**
     * The footer state set last; LOADING_MORE while a next page is on its way.
     */
    public int getLoadMoreStatus() {
        return mLoadMoreStatus;
    }

    /**
     * Accepts any int without checking it. The full refresh redraws every row, not only the
     * footer.
     */
    public void changeMoreStatus(int status) {
        mLoadMoreStatus = status;
        notifyDataSetChanged();
    }

    /**
     * Bound by ButterKnife from the recycle_order layout; onBindViewHolder writes to every field
     * on each bind.
     */
    class OrderListHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_order_time)
        TextView tvOrderTime;
        @BindView(R.id.iv_order_coupons)
        ImageView ivOrderCoupons;
        @BindView(R.id.tv_order_state)
        TextView tvOrderState;
        @BindView(R.id.tv_order_region)
        TextView tvOrderRegion;
        @BindView(R.id.tv_order_area)
        TextView tvOrderArea;
        @BindView(R.id.tv_order_shape)
        TextView tvOrderShape;
        @BindView(R.id.tv_order_type)
        TextView tvOrderType;
        @BindView(R.id.tv_order_residential)
        TextView tvOrderResidential;
        @BindView(R.id.tv_order_contact)
        TextView tvOrderContact;
        @BindView(R.id.tv_order_error)
        TextView tvOrderError;
        @BindView(R.id.tv_order_oper)
        TextView tvOrderOper;

        public OrderListHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Footer row bound from the include_control_loadmore layout; only the progress bar visibility
     * and the text change.
     */
    public class FooterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.progressbar)
        ProgressBar progressbar;
        @BindView(R.id.tv_load)
        TextView tvLoad;

        public FooterHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
