/*
 * Lists the addresses around a location as RecyclerView rows and keeps one of them marked.
 * selectIndex is the state shared by binding, tap handling and getSelectData. setList sets
 * selectIndex back to row 0. A tap moves selectIndex and refreshes only the old and new rows.
 */
package com.android.commonui.weight.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.commonui.R;
import com.android.commonui.utils.GPSToAddreUtils;

import java.util.ArrayList;

/**
 * Single-choice list of the addresses found around a location. The first one, the address of the
 * point itself, starts selected; tapping a row selects it instead.
 */
public class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.ViewHolder> {
    private Context context;
    private ArrayList<GPSToAddreUtils.AddressBean> list = new ArrayList<>();
    /**
     * Index into list of the row that shows ivSelect. It stays 0 even while the list is empty,
     * which getSelectData checks for.
     */
    private int selectIndex = 0;

    public LocationAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the rows and selects the first again.
     */
    public void setList(ArrayList<GPSToAddreUtils.AddressBean> list) {
        // The caller's list object itself is kept, so later changes the caller makes to it appear
        // only after a notify call.
        this.list = list;
        selectIndex = 0;
        notifyDataSetChanged();
    }

    /**
     * The selected address, or null while the list is empty.
     */
    public GPSToAddreUtils.AddressBean getSelectData() {
        // With three rows and selectIndex 0, this returns row 0. With an empty list, 0 < 0 fails
        // and null is returned.
        return selectIndex < list.size() ? list.get(selectIndex) : null;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_location, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvName.setText(list.get(position).getAddress());
        // INVISIBLE rather than GONE keeps the mark's space, so the row layout does not shift when
        // selection moves.
        holder.ivSelect.setVisibility(position == selectIndex ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(v -> {
            int old = selectIndex;
            // The position is read when the tap happens, not taken from the bound position, so it
            // stays correct after rows move without a rebind.
            selectIndex = holder.getAdapterPosition();
            // Both rows are refreshed, the old one to hide its mark and the new one to show it.
            // Tapping row 2 while row 0 is selected rebinds rows 0 and 2.
            notifyItemChanged(old);
            notifyItemChanged(selectIndex);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        ImageView ivSelect;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            ivSelect = itemView.findViewById(R.id.iv_select);
        }
    }
}
