/*
 * Shows one row per string in the given list and uses the string as the row's name. The
 * descriptions of the first three rows are filled from values read through SpUtil: the nickname,
 * the phone binding and the WeChat binding. Rows are bound on demand by onBindViewHolder. A
 * registered OnItemClickListener receives the row view and its position when a row is tapped.
 */
package com.quavero.tbsbusinessplus.module.user.adapter;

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
import com.quavero.tbsbusinessplus.utils.SpUtil;
import com.wolf.frame.base.inter.OnItemClickListener;

import java.util.List;

public class Adapter_Info extends RecyclerView.Adapter {
    public Context context;
    public LayoutInflater layoutInflater;
    /**
     * Kept by reference. getItemCount and binding read it live, so the caller must notify the
     * adapter after changing it.
     */
    List<String> stringList;
    public OnItemClickListener mOnItemClickListener;


    public Adapter_Info(Context mContext, List<String> list) {
        this.context = mContext;
        this.stringList = list;
        layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View v = layoutInflater.inflate(R.layout.recycle_info, parent, false);
        return new UserHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Always true here, since onCreateViewHolder creates only UserHolder.
        if (holder instanceof UserHolder) {
            UserHolder userHolder = (UserHolder) holder;
            //设置名字
            userHolder.tvItemName.setText(stringList.get(position));
            // Row order is fixed: 0 is the nickname, 1 the phone and 2 WeChat. Rows past 2 show
            // no value.
            if (position == 0) {
                userHolder.tvItemDesc.setText(SpUtil.getNickname(context));
                userHolder.tvItemDesc.setTextColor(ContextCompat.getColor(context, R.color.gray));
            } else if (position == 1) {
                // A check value of "0" shows 未绑定 (not bound) in red. Any other value shows the
                // stored phone number in gray.
                if (SpUtil.getCellPhoneCheck(context).equals("0")) {
                    userHolder.tvItemDesc.setText("未绑定");
                    userHolder.tvItemDesc.setTextColor(ContextCompat.getColor(context, R.color.red));
                } else {
                    userHolder.tvItemDesc.setText(SpUtil.getCellPhone(context));
                    userHolder.tvItemDesc.setTextColor(ContextCompat.getColor(context, R.color.gray));
                }
            } else if (position == 2) {
                // Same rule as the phone row, but a bound WeChat shows 已绑定 (bound) instead of an
                // account value.
                if (SpUtil.getWechatCheck(context).equals("0")) {
                    userHolder.tvItemDesc.setText("未绑定");
                    userHolder.tvItemDesc.setTextColor(ContextCompat.getColor(context, R.color.red));
                } else {
                    userHolder.tvItemDesc.setText("已绑定");
                    userHolder.tvItemDesc.setTextColor(ContextCompat.getColor(context, R.color.gray));
                }
            } else {
                // Cleared so a recycled holder doesn't keep the value from an earlier row.
                userHolder.tvItemDesc.setText("");
            }
        }

        // A listener is attached only if one was registered before this row was bound. It reports
        // the position captured at bind time, not the row's current position.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.OnItemClick(holder.itemView, position);
                }
            });
        }
        // Tags the row view with its bind-time position so code holding only the view can read it.
        holder.itemView.setTag(position);

    }


    class UserHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_name)
        TextView tvItemName;
        @BindView(R.id.tv_item_desc)
        TextView tvItemDesc;

        public UserHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public int getItemCount() {

        return stringList.size();
    }
}
