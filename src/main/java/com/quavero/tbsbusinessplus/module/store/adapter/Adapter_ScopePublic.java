/*
 * Lists MyStore.ToolImprovementBean entries as text chips that look selected or unselected. The
 * adapter keeps the caller's list by reference: getItemCount and each bind read it as it is at
 * that moment. Binding sets the name, picks a style from is_selected, and wires clicks to the item
 * listener with the bound position. All rows share one layout and one holder type.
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

public class Adapter_ScopePublic extends RecyclerView.Adapter {
    public LayoutInflater layoutInflater;
    public OnItemClickListener onItemClickListener;
    private Context context;
    /**
     * Not copied. Edits made through the caller's reference appear once the RecyclerView is
     * notified and the affected rows rebind.
     */
    private List<MyStore.ToolImprovementBean> toolImprovementBeanList;

    public Adapter_ScopePublic(Context context, List<MyStore.ToolImprovementBean> toolImprovementBeanList) {
        this.context = context;
        this.toolImprovementBeanList = toolImprovementBeanList;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The single recycle_textselect layout serves every viewType. It is inflated unattached
        // because RecyclerView attaches rows itself.
        return new ScopePublicHolder(layoutInflater.inflate(R.layout.recycle_textselect, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ScopePublicHolder) {
            final ScopePublicHolder scopePublicHolder = (ScopePublicHolder) holder;
            scopePublicHolder.tvItemName.setText(toolImprovementBeanList.get(position).getName());

            // Selection is the value 1 alone, giving white text on the theme-coloured background.
            // Any other value, such as 0 or -1, gets gray text on the gray background.
            if (toolImprovementBeanList.get(position).getIs_selected() == 1) {
                scopePublicHolder.tvItemName.setTextColor(ContextCompat.getColor(context, R.color.white));
                scopePublicHolder.tvItemName.setBackgroundResource(R.drawable.round_theme_null_10);
            } else {
                scopePublicHolder.tvItemName.setTextColor(ContextCompat.getColor(context, R.color.gray_text));
                scopePublicHolder.tvItemName.setBackgroundResource(R.drawable.round_gray_null_10);
            }
            // A click handler is attached only if a listener already exists when the row binds.
            // Set the listener before the list is shown, or rows stay unclickable until rebound.
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is the one fixed when this row was bound. For example, the
                        // first entry reports 0.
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
        // Rows equal the list size, so an empty list shows nothing and a null list throws.
        return toolImprovementBeanList.size();
    }

    class ScopePublicHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_name)
        TextView tvItemName;

        public ScopePublicHolder(View view) {
            super(view);
            // Binding here fills tvItemName, which onBindViewHolder needs set.
            ButterKnife.bind(this, view);
        }
    }
}
