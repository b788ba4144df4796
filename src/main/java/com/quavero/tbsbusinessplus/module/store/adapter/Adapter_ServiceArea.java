/*
 * Renders MyStore.ServiceAreaBean entries as selectable text chips. The caller's list is held
 * directly, so its current size and contents drive every bind. Each row shows the entry's name.
 * Its colours depend on whether is_selected equals 1. A tap reports the row view and position to
 * the item listener. One layout and one holder type cover all rows.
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

public class Adapter_ServiceArea extends RecyclerView.Adapter {
    public LayoutInflater layoutInflater;
    public OnItemClickListener onItemClickListener;
    private Context context;
    /**
     * Shared with the caller, not copied. Mutations become visible after the RecyclerView is
     * notified and rows rebind.
     */
    private List<MyStore.ServiceAreaBean> serviceAreaBeanList;

    public Adapter_ServiceArea(Context context, List<MyStore.ServiceAreaBean> serviceAreaBeanList) {
        this.context = context;
        this.serviceAreaBeanList = serviceAreaBeanList;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType plays no part: each row inflates recycle_textselect, left unattached for
        // RecyclerView to add.
        return new ServiceAreaHolder(layoutInflater.inflate(R.layout.recycle_textselect, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ServiceAreaHolder) {
            final ServiceAreaHolder serviceAreaHolder = (ServiceAreaHolder) holder;
            serviceAreaHolder.tvItemName.setText(serviceAreaBeanList.get(position).getName());

            // Only is_selected == 1 counts as selected, with white text on the theme background. A
            // value of 0 or 5 alike gets the gray look.
            if (serviceAreaBeanList.get(position).getIs_selected() == 1) {
                serviceAreaHolder.tvItemName.setTextColor(ContextCompat.getColor(context, R.color.white));
                serviceAreaHolder.tvItemName.setBackgroundResource(R.drawable.round_theme_null_10);
            } else {
                serviceAreaHolder.tvItemName.setTextColor(ContextCompat.getColor(context, R.color.gray_text));
                serviceAreaHolder.tvItemName.setBackgroundResource(R.drawable.round_gray_null_10);
            }
            // With no listener set at bind time no handler is attached. The listener has to be in
            // place before rows bind to make them clickable.
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the position as captured at bind time, e.g. 2 for the third area.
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
        // Size of the held list: zero for an empty list; a null list throws.
        return serviceAreaBeanList.size();
    }

    class ServiceAreaHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_name)
        TextView tvItemName;

        public ServiceAreaHolder(View view) {
            super(view);
            // Sets tvItemName via the matching ViewBinding before any bind uses it.
            ButterKnife.bind(this, view);
        }
    }
}
