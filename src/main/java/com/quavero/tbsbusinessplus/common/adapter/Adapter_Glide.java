/*
 * Keeps one list reference and a cap, and derives everything from them. getItemCount adds a
 * trailing add cell while the list is under the cap, and getItemViewType marks that cell.
 * onBindViewHolder turns one shared layout into either kind by switching visibility and listeners.
 * Deletes change the list in place and redraw the whole grid, and clicks read the holder's
 * position at tap time. With selectMax 9, three images give four cells and nine images give nine.
 */
package com.quavero.tbsbusinessplus.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnItemClickListener;
import com.quavero.tbsbusinessplus.R;
import com.wolf.frame.base.inter.OnCallBackListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Image grid of the store upload screens: one cell per picked (or already uploaded) image, each
 * with a delete mark, followed by an "add" cell while fewer than selectMax images are shown.
 * <p>
 * The list passed to setList is used as is, so a delete also removes the item from the caller's
 * list. The delete callback gets the removed item's former position.
 */
public class Adapter_Glide extends RecyclerView.Adapter<Adapter_Glide.ViewHolder> {

    /**
     * View type of an image cell. It only steers onBindViewHolder, because both types inflate the
     * same layout.
     */
    private static final int TYPE_PICTURE = 1;
    /**
     * View type of the trailing add cell.
     */
    private static final int TYPE_ADD = 2;

    private final LayoutInflater layoutInflater;
    private final Context context;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Cap on shown images, 9 unless setSelectMax changes it. At or above the cap there is no add
     * cell.
     */
    private int selectMax = 9;
    private final onAddPicClickListener mOnAddPicClickListener;
    private final OnCallBackListener onDeleteListener;
    private OnItemClickListener mItemClickListener;

    /**
     * Fired when the add cell is tapped; the screen opens the picker.
     */
    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public Adapter_Glide(Context context, onAddPicClickListener mOnAddPicClickListener, OnCallBackListener onDeleteListener) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
        this.onDeleteListener = onDeleteListener;
    }

    /**
     * Nothing here refreshes the grid, so a new cap shows at the next notify or layout. A cap of 0
     * or below never shows the add cell.
     */
    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        // A null list becomes a fresh empty list that the caller does not hold. Like setSelectMax,
        // this does not redraw.
        this.list = list == null ? new ArrayList<LocalMedia>() : list;
    }

    public List<LocalMedia> getData() {
        // Returns the same list object the adapter shows and edits, including any deletes made so
        // far.
        return list;
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mItemClickListener = l;
    }

    @Override
    public int getItemCount() {
        // Example: 3 images under a cap of 9 give 4 cells, the last being the add cell. 9 images
        // give 9 cells and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isAddCell(position) ? TYPE_ADD : TYPE_PICTURE;
    }

    private boolean isAddCell(int position) {
        // True only for the position just past the last image, and only while under the cap. At
        // the cap that position is never asked for.
        return position == list.size() && list.size() < selectMax;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored here because both kinds share one layout and differ only in what the
        // bind step hides.
        return new ViewHolder(layoutInflater.inflate(R.layout.recycle_glide, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            // A recycled holder may still have an image load running from its time as a picture
            // cell. Clearing it stops the image from landing in the add cell.
            Glide.with(context).clear(holder.ivImg);
            holder.ivImg.setImageDrawable(null);
            holder.tvAdd.setVisibility(View.VISIBLE);
            holder.tvDel.setVisibility(View.INVISIBLE);
            // Drops the delete handler a recycled picture cell left behind, so tapping the hidden
            // mark does nothing.
            holder.tvDel.setOnClickListener(null);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnAddPicClickListener != null) {
                        mOnAddPicClickListener.onAddPicClick();
                    }
                }
            });
            return;
        }

        // GONE takes the add text out of the layout, while the add cell sets the delete mark
        // INVISIBLE so the mark keeps its space there.
        holder.tvAdd.setVisibility(View.GONE);
        holder.tvDel.setVisibility(View.VISIBLE);
        Glide.with(context)
                .load(getShowPath(list.get(position)))
                .centerCrop()
                .into(holder.ivImg);

        holder.tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at tap time instead of capturing the bound one. After
                // notifyDataSetChanged this returns NO_POSITION until the next layout, so a quick
                // second tap is dropped.
                int index = holder.getAdapterPosition();
                // Guards against a stale index that would make remove throw
                // IndexOutOfBoundsException.
                if (index != RecyclerView.NO_POSITION && index < list.size()) {
                    list.remove(index);
                    // A full refresh, because removing an image can also add a cell. With a cap of
                    // 9 and 9 images there are 9 cells; after one delete there are 8 images plus
                    // the add cell, still 9 cells but a new layout.
                    notifyDataSetChanged();
                    if (onDeleteListener != null) {
                        // Runs after the removal, so the list the callback sees no longer holds
                        // the item.
                        onDeleteListener.OnCallBack(v, index);
                    }
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAdapterPosition();
                // The add cell installs its own click handler, so only picture cells reach this
                // listener.
                if (mItemClickListener != null && index != RecyclerView.NO_POSITION) {
                    mItemClickListener.onItemClick(v, index);
                }
            }
        });
    }

    /**
     * Compressed file first, then the cropped one, then the original path (a local path or the
     * http address of an image uploaded before).
     */
    private String getShowPath(LocalMedia media) {
        // Needs both the flag and a non-empty path. A compressed flag with an empty compress path
        // falls through to the cut check, then to getPath.
        if (media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())) {
            return media.getCompressPath();
        }
        if (media.isCut() && !TextUtils.isEmpty(media.getCutPath())) {
            return media.getCutPath();
        }
        return media.getPath();
    }

    /**
     * Looks the three views up once per holder, and bind reuses them on every recycle.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImg;
        TextView tvAdd;
        TextView tvDel;

        ViewHolder(View view) {
            super(view);
            ivImg = view.findViewById(R.id.iv_img);
            tvAdd = view.findViewById(R.id.tv_add);
            tvDel = view.findViewById(R.id.tv_del);
        }
    }
}
