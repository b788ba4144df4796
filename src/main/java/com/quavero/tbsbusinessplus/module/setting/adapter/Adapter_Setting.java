/*
 * Shows the settings menu as one text row per string in the list, with the row at position 6 set
 * up as the version row. Rows are built from a single layout through UserHolder, whose views
 * ButterKnife binds. onBindViewHolder fills each row and, if a listener was set beforehand, routes
 * taps to it with the row's position.
 */
package com.quavero.tbsbusinessplus.module.setting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavero.tbsbusinessplus.R;
import com.quavero.tbsbusinessplus.utils.SpUtil;
import com.wolf.frame.base.inter.OnItemClickListener;
import com.wolf.frame.control.SystemTool;

import java.util.List;

public class Adapter_Setting extends RecyclerView.Adapter {

    public Context context;
    List<String> stringList;
    public LayoutInflater layoutInflater;


    public OnItemClickListener mOnItemClickListener;

    public Adapter_Setting(Context context, List<String> list) {
        this.context = context;
        this.stringList = list;
        layoutInflater = LayoutInflater.from(context);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType is ignored since every row uses the same layout.
        return new UserHolder(layoutInflater.inflate(R.layout.recycle_setting, parent, false));

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // Every field is set on both branches because holders are recycled; without the resets, a
        // row reusing the version row's holder would keep its marker and version text.
        if (holder instanceof UserHolder) {
            ((UserHolder) holder).tvItemName.setText(stringList.get(position));

            // Position 6 is the version row: it shows no arrow, has the current version name as
            // its description, and shows a remind marker unless SpUtil.getUpdate returns "0".
            if (position == 6) {
                ((UserHolder) holder).ivItemRight.setVisibility(View.GONE);
                if (SpUtil.getUpdate(context)
                        .equals("0")) {
                   ((UserHolder) holder).viewItemRemind.setVisibility(View.GONE);
                } else {
                    ((UserHolder) holder).viewItemRemind.setVisibility(View.VISIBLE);
                }
                ((UserHolder) holder).tvItemDesc.setText(SystemTool.getAppVersionName(context));
            } else {
                ((UserHolder) holder).ivItemRight.setVisibility(View.VISIBLE);
                ((UserHolder) holder).viewItemRemind.setVisibility(View.GONE);
                ((UserHolder) holder).tvItemDesc.setText("");
            }


        }


        // The listener is read at bind time, so a listener set after rows were bound only reaches
        // them once they are rebound.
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


    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    @Override
    public int getItemCount() {

        return stringList.size();
    }




    class UserHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tv_item_name)
        TextView tvItemName;
        @BindView(R.id.tv_item_desc)
        TextView tvItemDesc;
        @BindView(R.id.view_item_remind)
        View viewItemRemind;
        @BindView(R.id.iv_item_right)
        ImageView ivItemRight;

        public UserHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
