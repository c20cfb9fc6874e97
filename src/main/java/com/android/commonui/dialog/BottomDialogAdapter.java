/*
 * Binds a list of BottomDialogEntity items to rows that each show one name. A tap on a row's text
 * passes that entity to the registered DialogSelectListance and then dismisses the owning
 * BottomDialog. The adapter owns its list, and setData replaces the whole list and triggers a full
 * rebind.
 */
package com.android.commonui.dialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.commonui.R;
import com.android.commonui.entity.BottomDialogEntity;

import java.util.ArrayList;
import java.util.List;

public class BottomDialogAdapter extends RecyclerView.Adapter<BottomDialogAdapter.ViewHolder>{
    private Context context;
    private List<BottomDialogEntity> entities = new ArrayList<>();

    DialogSelectListance dialogSelectListance;

    BottomDialog bottomDialog;
    public BottomDialogAdapter(Context ct,BottomDialog bottomDialog) {
        this.context = ct;
        this.bottomDialog =bottomDialog;

    }


    public void setDialogSelectListance(DialogSelectListance dialogSelectListance){
        this.dialogSelectListance = dialogSelectListance;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_bottom_dialog,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.tvSelect.setText(entities.get(position).getName());

        // Only a name exactly equal to "取消" gets the accent colour; a reused row gets its own back.
        if(entities.get(position).getName().equals("取消")) viewHolder.tvSelect.setTextColor(Color.parseColor("#FFEF5513"));
        else viewHolder.tvSelect.setTextColor(viewHolder.textColors);
        // With no listener set, a tap does nothing and the popup stays open. When a listener is
        // set, it runs before the dismiss.
        viewHolder.tvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dialogSelectListance!=null){
                    dialogSelectListance.select(entities.get(position));
                    bottomDialog.dismiss();
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView  tvSelect;
        /**
         * Holds the TextView's colours from the layout, captured once per holder. onBindViewHolder
         * uses them to undo the accent colour when a recycled row is bound again.
         */
        ColorStateList textColors;
        public ViewHolder(View itemView) {
            super(itemView);
            tvSelect = itemView.findViewById(R.id.tv_select);
            textColors = tvSelect.getTextColors();
        }
    }

    /**
     * Copies the caller's items into the adapter's own list, so later changes to the caller's list
     * do not show until setData runs again. A null argument throws from addAll.
     */
    public void setData(List<BottomDialogEntity> entities){
        this.entities.clear();
        this.entities.addAll(entities);
        notifyDataSetChanged();
    }

    public interface DialogSelectListance {
        void select(BottomDialogEntity q);

    }


}
