/*
 * Displays MyStore.GoodAtStyleBean entries as text chips styled as selected or not. The caller's
 * list is kept by reference and read at each count and bind. Each row gets the entry's name and a
 * style chosen from is_selected. Clicks are forwarded to the item listener with the bound
 * position. Every row uses one layout and one holder.
 */
package com.quavero.tbsbusinessplus.module.store.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavero.tbsbusinessplus.R;
import com.quavero.tbsbusinessplus.module.store.bean.MyStore;
import com.wolf.frame.base.inter.OnItemClickListener;

import java.util.List;

public class Adapter_Style extends RecyclerView.Adapter {
    public LayoutInflater layoutInflater;
    public OnItemClickListener onItemClickListener;
    private Context context;
    /**
     * The caller's list itself. Its changes show once the RecyclerView is notified and rows
     * rebind.
     */
    private List<MyStore.GoodAtStyleBean> goodAtStyleBeanList;

    public Adapter_Style(Context context, List<MyStore.GoodAtStyleBean> goodAtStyleBeanList) {
        this.context = context;
        this.goodAtStyleBeanList = goodAtStyleBeanList;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Same recycle_textselect layout for any viewType, inflated without attaching so
        // RecyclerView can add it.
        return new StyleHolder(layoutInflater.inflate(R.layout.recycle_textselect, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof StyleHolder) {
            final StyleHolder styleHolder = (StyleHolder) holder;
            styleHolder.tvItemName.setText(goodAtStyleBeanList.get(position).getName());

            // A value of exactly 1 selects: white text on the theme background. 0, 3 or any other
            // value uses gray text on gray.
            if (goodAtStyleBeanList.get(position).getIs_selected() == 1) {
                styleHolder.tvItemName.setTextColor(ContextCompat.getColor(context, R.color.white));
                styleHolder.tvItemName.setBackgroundResource(R.drawable.round_theme_null_10);
            } else {
                styleHolder.tvItemName.setTextColor(ContextCompat.getColor(context, R.color.gray_text));
                styleHolder.tvItemName.setBackgroundResource(R.drawable.round_gray_null_10);
            }
            // Clicks work only on rows bound after a listener was set. Earlier rows get no handler
            // until they rebind.
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the position fixed at bind time, e.g. 0 for the first style.
                        onItemClickListener.OnItemClick(holder.itemView, position);
                    }
                });
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // Empty list means no rows; a null list throws here.
        return goodAtStyleBeanList.size();
    }

    class StyleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_name)
        TextView tvItemName;

        public StyleHolder(View view) {
            super(view);
            // Fills tvItemName through the matching ViewBinding class before onBindViewHolder
            // touches it.
            ButterKnife.bind(this, view);
        }
    }
}
