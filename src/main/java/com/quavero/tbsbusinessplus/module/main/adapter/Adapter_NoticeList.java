/*
 * Shows notices followed by one footer row that reports load-more state. getItemViewType marks the
 * position just past the list as the footer, onCreateViewHolder inflates a layout by that type,
 * and onBindViewHolder fills a notice row from its NoticeItem or the footer from mLoadMoreStatus.
 * Callers append pages with AddFooterItem and switch the footer state with changeMoreStatus, and
 * both rebind every row.
 */
package com.quavero.tbsbusinessplus.module.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavero.tbsbusinessplus.R;
import com.quavero.tbsbusinessplus.module.main.bean.NoticeItem;
import com.wolf.frame.base.inter.OnItemClickListener;

import java.util.List;

public class Adapter_NoticeList extends RecyclerView.Adapter{
    public Context context;
    public LayoutInflater layoutInflater;
    /**
     * These values serve both as footer states and as view types: 0 marks a notice row, and the
     * footer position reports 1.
     */
    public static final int PULLUP_LOAD_MORE = 0;
    public static final int LOADING_MORE = 1;
    public static final int NO_LOAD_MORE = 2;
    /**
     * Starts at NO_LOAD_MORE, so the footer shows the end-of-list text until changeMoreStatus is
     * called.
     */
    private int mLoadMoreStatus =NO_LOAD_MORE;

    public OnItemClickListener onItemClickListener;

    /**
     * Held by reference, not copied, so AddFooterItem appends into the same list the caller passed
     * in.
     */
    List<NoticeItem> noticeItemList;

    public Adapter_NoticeList(Context context, List<NoticeItem> noticeItemList) {
        this.context = context;
        this.noticeItemList = noticeItemList;
        layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 is a notice row; every other type, here only 1, gets the footer layout.
        if (viewType == PULLUP_LOAD_MORE){
            return new NoticeListHolder(layoutInflater.inflate(R.layout.recycle_notice, parent, false));
        }else {
            return new FooterHolder(layoutInflater.inflate(R.layout.include_control_loadmore, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NoticeListHolder) {
            NoticeListHolder viewHolder = (NoticeListHolder) holder;

            // Notice type "1" shows a fixed new-order label instead of "order" plus the id.
            // getNotice_type() must be non-null because equals is called on it.
            if(noticeItemList.get(position).getNotice_type().equals("1")){
                viewHolder.tvNoticeOrderid.setText("新订单");
            }else {
                viewHolder.tvNoticeOrderid.setText("订单"+noticeItemList.get(position).getOrder_id());
            }
            viewHolder.tvNoticeTime.setText(noticeItemList.get(position).getAdd_time());

            // Unread notices ("0") show the marker. Both branches set visibility so a recycled
            // holder never keeps the previous row's state.
            if(noticeItemList.get(position).getIs_read().equals("0")){
                viewHolder.viewNoticeRemind.setVisibility(View.VISIBLE);
            }else {
                viewHolder.viewNoticeRemind.setVisibility(View.GONE);
            }

            viewHolder.tvNoticeContent.setText(noticeItemList.get(position).getContent());

            if(onItemClickListener != null){
                // The listener gets the position captured at bind time; the full rebinds in both
                // update methods refresh it.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.OnItemClick(holder.itemView,position);
                    }
                });
            }
        }else if (holder instanceof FooterHolder){
            FooterHolder footerHolder = (FooterHolder) holder;
            // Footer text: 0 asks the user to pull up, 1 adds the spinner with loading text, and 2
            // shows end of list. Any other value leaves the footer as last bound.
            switch (mLoadMoreStatus){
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
        holder.itemView.setTag(position);

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 notices the count is 4. Positions 0 to 2 are rows, and position 3 equals
        // the size, so it is the footer. An empty list shows only the footer.
        if (position == noticeItemList.size()){
            return LOADING_MORE;
        }else {
            return PULLUP_LOAD_MORE;
        }
    }

    @Override
    public int getItemCount() {
        return noticeItemList.size() + 1;
    }

    class NoticeListHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_notice_orderid)
        TextView tvNoticeOrderid;
        @BindView(R.id.tv_notice_time)
        TextView tvNoticeTime;
        @BindView(R.id.view_notice_remind)
        View viewNoticeRemind;
        @BindView(R.id.tv_notice_content)
        TextView tvNoticeContent;

        public NoticeListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public class FooterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.progressbar) ProgressBar progressbar;
        @BindView(R.id.tv_load) TextView tvLoad;

        public FooterHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void AddFooterItem(List<NoticeItem> noticeItemList){
        // Appends to the shared list and rebinds every row, including the footer.
        this.noticeItemList.addAll(noticeItemList);
        notifyDataSetChanged();
    }

    public void changeMoreStatus(int status){
        mLoadMoreStatus=status;
        notifyDataSetChanged();
    }


}
