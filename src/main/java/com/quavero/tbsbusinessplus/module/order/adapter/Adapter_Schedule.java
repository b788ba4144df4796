/*
 * Shows a list of OrderTrackBean entries in a RecyclerView as a vertical timeline of transport
 * nodes. Every row is inflated from one layout, and its views are filled by ButterKnife through
 * ScheduleHolder. Binding styles the first row as the current node, with the theme colour, the
 * checked icon and no connector above. It draws the last row with no connector or dotted line
 * below. It then writes the title and time from the bean at that position.
 */
package com.quavero.tbsbusinessplus.module.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavero.tbsbusinessplus.R;
import com.quavero.tbsbusinessplus.module.order.bean.OrderTrackBean;

import java.util.List;

/**
 * 运输节点
 */
public class Adapter_Schedule extends RecyclerView.Adapter {
    private Context context;
    private List<OrderTrackBean> orderTrackBeanList;
    public LayoutInflater layoutInflater;

    public Adapter_Schedule(Context context, List<OrderTrackBean> orderTrackBeanList) {
        this.context = context;
        this.orderTrackBeanList = orderTrackBeanList;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to parent itself.
        return new ScheduleHolder(layoutInflater.inflate(R.layout.recycle_detail_schedule, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ScheduleHolder) {
            ScheduleHolder scheduleHolder = (ScheduleHolder) holder;
            // Row 0 is the top of the timeline. With 3 entries, row 0 gets the checked icon and
            // hides the upper line, and rows 1 and 2 keep it visible.
            if (position == 0) {
                scheduleHolder.tvDetailStatus.setTextColor(ContextCompat.getColor(context, R.color.theme));
                scheduleHolder.ivDetailCheck.setImageResource(R.drawable.orderdetail_check);
                scheduleHolder.viewDetailUp.setVisibility(View.INVISIBLE);
            } else {
                // Each property set for row 0 is set again here because RecyclerView reuses
                // holders; without this branch a recycled first row would keep its checked look.
                scheduleHolder.tvDetailStatus.setTextColor(ContextCompat.getColor(context, R.color.gray_text));
                scheduleHolder.ivDetailCheck.setImageResource(R.drawable.orderdetail_uncheck);
                scheduleHolder.viewDetailUp.setVisibility(View.VISIBLE);
            }
            // With 3 entries, position 2 equals size - 1 and hides both lower connectors. A single
            // entry is both first and last, so it shows no connector at all.
            if (orderTrackBeanList != null && position == orderTrackBeanList.size() - 1) {
                scheduleHolder.viewDetailDown.setVisibility(View.INVISIBLE);
                scheduleHolder.viewDetailDotted.setVisibility(View.INVISIBLE);
            } else {
                scheduleHolder.viewDetailDown.setVisibility(View.VISIBLE);
                scheduleHolder.viewDetailDotted.setVisibility(View.VISIBLE);
            }
            scheduleHolder.tvDetailStatus.setText(orderTrackBeanList.get(position).getTitle());
            scheduleHolder.tvDetailTime.setText(orderTrackBeanList.get(position).getTime());
        }
    }


    @Override
    public int getItemCount() {
        // The count follows the list passed to the constructor; the adapter stores that reference,
        // so changes to it appear after a notify call.
        return orderTrackBeanList.size();
    }

    /**
     * The fields are package-private so the generated Adapter_Schedule$ScheduleHolder_ViewBinding
     * can assign them directly.
     */
    class ScheduleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_detail_up)
        View viewDetailUp;
        @BindView(R.id.iv_detail_check)
        ImageView ivDetailCheck;
        @BindView(R.id.view_detail_down)
        View viewDetailDown;
        @BindView(R.id.tv_detail_status)
        TextView tvDetailStatus;
        @BindView(R.id.tv_detail_time)
        TextView tvDetailTime;
        @BindView(R.id.view_detail_dotted)
        View viewDetailDotted;

        public ScheduleHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView; this must run before onBindViewHolder
            // touches any of them.
            ButterKnife.bind(this, itemView);
        }
    }
}
