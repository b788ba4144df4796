/*
 * Shows one row per Data_User entry, each with the entry's text and image resource. Some rows get
 * a description or reminder marker chosen by fixed position rather than by the entry, with values
 * read through SpUtil at bind time. Taps go to an optional OnItemClickListener along with the
 * tapped position.
 */
package com.quavero.tbsbusinessplus.module.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavero.tbsbusinessplus.R;
import com.quavero.tbsbusinessplus.config.bean.Data_User;
import com.quavero.tbsbusinessplus.utils.SpUtil;
import com.wolf.frame.base.inter.OnItemClickListener;

import java.util.List;

public class Adapter_User extends RecyclerView.Adapter{
    public Context context;
    public LayoutInflater layoutInflater;

    public OnItemClickListener mOnItemClickListener;

    List<Data_User> dataUserList;

    public Adapter_User(Context context, List<Data_User> dataUserList) {
        this.context = context;
        this.dataUserList = dataUserList;
        layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // All rows use one layout, so viewType is ignored.
        return new UserHolder(layoutInflater.inflate(R.layout.recycle_user, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof UserHolder) {
            UserHolder viewHolder = (UserHolder) holder;
            viewHolder.tvItemName.setText(dataUserList.get(position).getUserText());
            viewHolder.ivItemPic.setImageResource(dataUserList.get(position).getUserImg());

            // Position 1 shows SpUtil.getCusTel and position 2 shows SpUtil.getAppletsName as the
            // description, both without the marker. The list order therefore decides which entry
            // gets which value.
            if(position == 1 ){
                viewHolder.viewItemRemind.setVisibility(View.GONE);
                viewHolder.tvItemDesc.setText(SpUtil.getCusTel(context));
            }else if (position == 2){
                viewHolder.viewItemRemind.setVisibility(View.GONE);
                viewHolder.tvItemDesc.setText(SpUtil.getAppletsName(context));
            }else if (position == 4){
                // At position 4 the marker shows unless SpUtil.getUpdate returns "0". That value
                // must be non-null because equals is called on it.
                if(SpUtil.getUpdate(context).equals("0")){
                    viewHolder.viewItemRemind.setVisibility(View.GONE);
                }else {
                    viewHolder.viewItemRemind.setVisibility(View.VISIBLE);
                }
                viewHolder.tvItemDesc.setText("");
            }else {
                // Every other position clears the marker and description so recycled holders lose
                // earlier row values.
                viewHolder.viewItemRemind.setVisibility(View.GONE);
                viewHolder.tvItemDesc.setText("");
            }
        }

        // The listener is attached only when one is set, and it reports the position captured when
        // this row was bound.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.OnItemClick(holder.itemView, position);
                }
            });
        }
        holder.itemView.setTag(position);

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // There is no footer row, so the count equals the list size.
        return dataUserList.size();
    }

    class UserHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_item_pic)
        ImageView ivItemPic;
        @BindView(R.id.tv_item_name)
        TextView tvItemName;
        @BindView(R.id.tv_item_desc)
        TextView tvItemDesc;
        @BindView(R.id.view_item_remind)
        View viewItemRemind;
        public UserHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

}
