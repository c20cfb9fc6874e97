/*
 * Shows a grid of picked image URIs with an "add" cell after them while fewer than mSelectMax
 * images are picked. Tapping the add cell calls OnAddPicClickListener. Each picture cell loads its
 * URI through GlideUtils and has a delete button. Deleting removes the URI from mList in place,
 * notifies the grid and then calls onDeleteClick. Both cell types use one layout and differ only
 * in which child views are visible.
 */
package com.android.commonui.weight.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.commonui.R;
import com.android.commonui.weight.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class ImageSelectAdapter extends RecyclerView.Adapter<ImageSelectAdapter.ViewHolder> {

    /**
     * After setSelectList or update this is the caller's own list, so deleting also changes the
     * caller's list, and that list must support remove.
     */
    private List<Uri> mList = new ArrayList<>();

    private LayoutInflater mInflater;

    private OnAddPicClickListener mOnAddPicClickListener;

    /**
     * Defaults to 9; it caps how many URIs can be shown before the add cell disappears.
     */
    private int mSelectMax = 9;

    /**
     * Returned by getItemViewType for the trailing add cell; TYPE_PICTURE marks a cell bound to a
     * URI.
     */
    public final static int TYPE_CAMERA = 1;
    public final static int TYPE_PICTURE = 2;
    protected OnItemClickListener mItemClickListener;

    public void setSelectMax(int selectMax) {
        this.mSelectMax = selectMax;
    }

    /**
     * Unlike update, this does not notify, so the grid keeps showing old data until something
     * refreshes it.
     */
    public void setSelectList(List<Uri> uris) {
        this.mList = uris;
    }

    public void update(List<Uri> uris) {
        this.mList = uris;
        notifyDataSetChanged();
    }

    public ImageSelectAdapter(Context context, OnAddPicClickListener onAddPicClickListener) {
        mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = onAddPicClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        View v = mInflater.inflate(R.layout.adapter_select_image_grid_item, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {

        // Both branches set the visibility of all three child views, because a recycled holder may
        // come from the other cell type.
        if (getItemViewType(position) == TYPE_CAMERA) {
            viewHolder.ivSelectPic.setVisibility(View.VISIBLE);
            viewHolder.ivShow.setVisibility(View.GONE);
            viewHolder.ivSelectPic.setOnClickListener(v -> {
                mOnAddPicClickListener.onAddPicClick();
            });
            // INVISIBLE rather than GONE, so the delete area keeps its space and the add cell
            // lines up with the picture cells.
            viewHolder.llDelete.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.ivSelectPic.setVisibility(View.GONE);
            viewHolder.ivShow.setVisibility(View.VISIBLE);
            viewHolder.llDelete.setVisibility(View.VISIBLE);
            viewHolder.llDelete.setOnClickListener(view -> {
                // Reads the holder's current position when clicked, not the bound position,
                // because earlier deletions shift positions without rebinding.
                int index = viewHolder.getAdapterPosition();
                // 这里有时会返回-1造成数据下标越界异常
                if (index != RecyclerView.NO_POSITION) {
                    mList.remove(index);
                    notifyItemRemoved(index);
                    // Rebinds the cells from the removed index onward so their delete handlers and
                    // images match their new positions.
                    notifyItemRangeChanged(index, mList.size());
                    if (mItemClickListener != null) {
                        mItemClickListener.onDeleteClick();
                    }
                }
            });

            Uri media = mList.get(position);
            GlideUtils.getInstance().showImgUri(viewHolder.itemView.getContext(), viewHolder.ivShow, media);
            // The click listener is only attached if a listener was already registered at bind
            // time, so call setOnItemClickListener before binding.
            if (mItemClickListener != null) {
                viewHolder.itemView.setOnClickListener(v -> {
                    int adapterPosition = viewHolder.getAdapterPosition();
                    mItemClickListener.onItemClick(adapterPosition, v);
                });
            }
        }

    }

    @Override
    public int getItemCount() {
        // For example, with max 9: 3 URIs give 4 cells, with the add cell at position 3. 9 URIs
        // give 9 cells and no add cell.
        return mList.size() < mSelectMax ? mList.size() + 1 : mList.size();
    }

    private boolean isShowAddItem(int position) {
        // The add cell is the position just past the last URI; it only exists when getItemCount
        // counted it.
        return position == mList.size();
    }


    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivShow;
        RelativeLayout ivSelectPic;
        LinearLayout llDelete;

        public ViewHolder(View view) {
            super(view);
            ivShow = view.findViewById(R.id.iv_show);
            ivSelectPic = view.findViewById(R.id.iv_select_pic);
            llDelete = view.findViewById(R.id.ll_delete);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public interface OnAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {

        void onItemClick(int position, View v);

        void onDeleteClick();

    }


}
