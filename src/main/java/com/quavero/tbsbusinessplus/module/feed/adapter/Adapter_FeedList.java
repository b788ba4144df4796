/*
 * Shows a feedback conversation in a RecyclerView, plus one extra footer row after the last item
 * that shows the load-more state. Each FeedItem becomes a sent bubble, a received bubble or a time
 * row, chosen by its send_type. getItemViewType picks the row kind, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder writes the item's content, or for the footer the state
 * set by changeMoreStatus. The add methods change the passed-in list in place, and every change
 * redraws the whole list.
 */
package com.quavero.tbsbusinessplus.module.feed.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavero.tbsbusinessplus.R;
import com.quavero.tbsbusinessplus.module.feed.bean.FeedItem;

import java.util.List;

public class Adapter_FeedList extends
        RecyclerView.Adapter
{

    public Context context;
    public LayoutInflater layoutInflater;
    /**
     * Shared with the caller, not copied. It must support add and addAll, and must not be null
     * because getItemCount reads its size.
     */
    List<FeedItem> feedItemList;

    public Adapter_FeedList(Context context, List<FeedItem> feedItemList) {
        this.context = context;
        this.feedItemList = feedItemList;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // View type 0 means the footer, because getItemViewType returns PULLUP_LOAD_MORE (0) only
        // for the position after the last item. Item rows use types 1, 2 and 3.
        if (viewType == PULLUP_LOAD_MORE) {
            return new FooterHolder(layoutInflater.inflate(R.layout.include_control_loadmore, parent, false));
        } else if (viewType == 1) {
            return new SendViewHolder(layoutInflater.inflate(R.layout.recycle_feed_send, parent, false));
        } else if (viewType == 2) {
            return new GetViewHolder(layoutInflater.inflate(R.layout.recycle_feed_get, parent, false));
        } else {
            // Type 3, which getItemViewType gives to any send_type other than 1 or 2, lands here
            // as a time row.
            return new TimeViewHolder(layoutInflater.inflate(R.layout.recycle_feed_time, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof SendViewHolder) {
            ((SendViewHolder) holder).tvFeedbackSend.setText(feedItemList.get(position).getContent());
        } else if (holder instanceof GetViewHolder) {
            ((GetViewHolder) holder).tvFeedbackGet.setText(feedItemList.get(position).getContent());
        } else if (holder instanceof TimeViewHolder) {
            ((TimeViewHolder) holder).tvFeedbackTime.setText(feedItemList.get(position).getContent());
        } else if (holder instanceof FooterHolder) {
            FooterHolder footerHolder = (FooterHolder) holder;
            // A status other than these three matches no case and leaves the footer as it was last
            // bound.
            switch (mLoadMoreStatus) {
                case PULLUP_LOAD_MORE:
                    footerHolder.progressbar.setVisibility(View.GONE);
                    footerHolder.tvLoad.setText("下拉加载更多...");
                    footerHolder.tvLoad.setTextColor(ContextCompat.getColor(context, R.color.gray));
                    break;
                case LOADING_MORE:
                    footerHolder.progressbar.setVisibility(View.VISIBLE);
                    footerHolder.tvLoad.setText("正加载更多...");
                    footerHolder.tvLoad.setTextColor(ContextCompat.getColor(context, R.color.gray));
                    break;
                case NO_LOAD_MORE:
                    footerHolder.progressbar.setVisibility(View.GONE);
                    footerHolder.tvLoad.setText("没有更多了");
                    footerHolder.tvLoad.setTextColor(ContextCompat.getColor(context, R.color.gray_select));
                    break;
            }
        }
        // Every row, the footer included, gets its adapter position as its tag.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with three items, positions 0 to 2 map by their send_type and position 3 is the
        // footer.
        if (position == feedItemList.size()) {
            return PULLUP_LOAD_MORE;
        } else if (feedItemList.get(position).getSend_type() == 1) {
            return 1;
        } else if (feedItemList.get(position).getSend_type() == 2) {
            return 2;
        } else {
            return 3;
        }
    }

    @Override
    public int getItemCount() {
        // The extra slot is the footer, so an empty list still shows one row.
        return feedItemList.size() + 1;
    }

    /**
     * Appends after the existing items, so the footer stays last.
     */
    public void AddFooterItem(List<FeedItem> items) {
        this.feedItemList.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Inserting at index 0 shifts every existing item down one position.
     */
    public void AddHeaderItem(FeedItem item) {
        this.feedItemList.add(0, item);
        notifyDataSetChanged();
    }

    /**
     * Starts as NO_LOAD_MORE, so the footer shows the finished state until changeMoreStatus sets
     * another one.
     */
    private int mLoadMoreStatus = NO_LOAD_MORE;
    public static final int PULLUP_LOAD_MORE = 0;
    public static final int LOADING_MORE = 1;
    public static final int NO_LOAD_MORE = 2;

    public void changeMoreStatus(int status) {
        mLoadMoreStatus = status;
        notifyDataSetChanged();
    }

    class SendViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_feedback_send)
        TextView tvFeedbackSend;

        public SendViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class GetViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_feedback_get)
        TextView tvFeedbackGet;

        public GetViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class TimeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_feedback_time)
        TextView tvFeedbackTime;

        public TimeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class FooterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.progressbar)
        ProgressBar progressbar;
        @BindView(R.id.tv_load)
        TextView tvLoad;

        public FooterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
