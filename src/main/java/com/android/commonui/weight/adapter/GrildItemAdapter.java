/*
 * Shows a grid of entries, each with a title and an icon, and reacts to taps on the icon. An entry
 * whose title equals one fixed string opens a CallPhoneDialog. Otherwise an entry with a class
 * name starts that activity, and an entry with only a URL opens WebFontAct with its title and URL.
 * The host activity is used to inflate cells, show the dialog and start activities.
 */
package com.android.commonui.weight.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.commonui.R;
import com.android.commonui.entity.GrildEntity;
import com.android.commonui.weight.CallPhoneDialog;

import java.util.List;

/**
 * 九宫格adapter
 */
public class GrildItemAdapter extends RecyclerView.Adapter<GrildItemAdapter.ViewHolder> {


    /**
     * Has to be a FragmentActivity, not a plain Context, because the dialog is shown through
     * getSupportFragmentManager.
     */
    private FragmentActivity context;
    /**
     * Kept as the caller's own list, not a copy, so later changes to it show up once the adapter
     * is notified.
     */
    private List<GrildEntity> list;

    public GrildItemAdapter(FragmentActivity context, List<GrildEntity> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_grild, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.tvTitle.setText(list.get(position).getTitle());
        holder.imageView.setImageResource(list.get(position).getResId());
        // Only the icon gets a listener, so tapping the title text does nothing.
        holder.imageView.setOnClickListener(view -> {
            // Checked first, so an entry with this exact title opens the dialog even if it also
            // has a class name or URL.
            if (list.get(position).getTitle().equals("联系物业")) {
                CallPhoneDialog callPhoneDialog = new CallPhoneDialog();
                callPhoneDialog.show(context.getSupportFragmentManager(), "callphone");
            } else if (list.get(position).getClassName() != null || !TextUtils.isEmpty(list.get(position).getUrl())) {
                // When both a class name and a URL are set, the class name wins and the URL is
                // ignored.
                if (list.get(position).getClassName() != null) {
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setClassName(context, list.get(position).getClassName());
                    // -1 means "no action type", so the extra is left out and the target activity
                    // sees no "actType" key at all.
                    if (list.get(position).getActType() != -1) {
                        intent.putExtra("actType", list.get(position).getActType());
                    }
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    // Url tiles open the module's WebFontAct, resolved inside this app's package,
                    // and pass it the tile's title and url.
                    intent.setClassName(context, "com.android.commonui.ui.WebFontAct");
                    intent.putExtra("title", list.get(position).getTitle());
                    intent.putExtra("url", list.get(position).getUrl());
                    context.startActivity(intent);
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        // One cell per entry; this grid has no extra add cell.
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.iv_show);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }
    }
}
