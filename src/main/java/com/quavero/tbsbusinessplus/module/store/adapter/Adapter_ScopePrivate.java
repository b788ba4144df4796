/*
 * Shows MyStore.HomeImprovementBean entries as selectable text chips in a RecyclerView. Every row
 * uses one layout. onBindViewHolder reads each entry's name and is_selected flag to style the row.
 * A click is forwarded to the listener with the row's position. The caller's list is held by
 * reference, so the item count and bound rows follow its current contents.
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

public class Adapter_ScopePrivate extends RecyclerView.Adapter {
    public LayoutInflater layoutInflater;
    public OnItemClickListener onItemClickListener;
    private Context context;
    /**
     * This is the caller's own list and is never copied. Changes the caller makes show only after
     * the RecyclerView is notified and rows rebind.
     */
    private List<MyStore.HomeImprovementBean> homeImprovementBeanList;

    public Adapter_ScopePrivate(Context context, List<MyStore.HomeImprovementBean> homeImprovementBeanList) {
        this.context = context;
        this.homeImprovementBeanList = homeImprovementBeanList;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row gets recycle_textselect. attachToRoot is false because
        // RecyclerView adds the view itself.
        return new ScopePrivateHolder(layoutInflater.inflate(R.layout.recycle_textselect, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ScopePrivateHolder) {
            final ScopePrivateHolder scopePrivateHolder = (ScopePrivateHolder) holder;
            scopePrivateHolder.tvItemName.setText(homeImprovementBeanList.get(position).getName());

            // Only a flag of exactly 1 gives white text on the theme background. 0, or any other
            // value such as 2, falls to the gray style.
            if (homeImprovementBeanList.get(position).getIs_selected() == 1) {
                scopePrivateHolder.tvItemName.setTextColor(ContextCompat.getColor(context, R.color.white));
                scopePrivateHolder.tvItemName.setBackgroundResource(R.drawable.round_theme_null_10);
            } else {
                scopePrivateHolder.tvItemName.setTextColor(ContextCompat.getColor(context, R.color.gray_text));
                scopePrivateHolder.tvItemName.setBackgroundResource(R.drawable.round_gray_null_10);
            }
            // No handler is attached while the listener is null. Rows bound before
            // setOnItemClickListener stay unclickable until they are bound again.
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the position captured at bind time, e.g. 3 for the fourth entry,
                        // together with the whole row view.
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
        // An empty list shows no rows; a null list throws here.
        return homeImprovementBeanList.size();
    }

    class ScopePrivateHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_name)
        TextView tvItemName;

        public ScopePrivateHolder(View view) {
            super(view);
            // Fills tvItemName through the matching ViewBinding class, so the field is set before
            // onBindViewHolder uses it.
            ButterKnife.bind(this, view);
        }
    }
}
