package com.drasario.yinbaocw.ui.activit.person.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.jaldador.netword.bean.VipTaskBean;
import com.drasario.yinbaocw.R;
import com.drasario.yinbaocw.ui.activit.person.VipEquitiesAct;

import java.util.List;

/**
 * Gallery of the VIP levels on VipEquitiesAct: one card per level, in list order, showing the
 * level's badge (icon_vip_equites_1 for the first level up to icon_vip_equites_8).
 */
public class VipEquitiesImageAdapter extends BaseAdapter {
    private static final int[] ICONS = {
            R.mipmap.icon_vip_equites_1, R.mipmap.icon_vip_equites_2, R.mipmap.icon_vip_equites_3,
            R.mipmap.icon_vip_equites_4, R.mipmap.icon_vip_equites_5, R.mipmap.icon_vip_equites_6,
            R.mipmap.icon_vip_equites_7, R.mipmap.icon_vip_equites_8
    };

    private VipEquitiesAct context;
    private List<VipTaskBean> list;
    private int galleryWidth;

    /**
     * @param galleryWidth width of the Gallery in pixels; each card takes half of it, so the
     *                     selected card sits in the middle with its neighbours half visible.
     */
    public VipEquitiesImageAdapter(VipEquitiesAct context, List<VipTaskBean> list, int galleryWidth) {
        this.context = context;
        this.list = list;
        this.galleryWidth = galleryWidth;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_vip_equites, parent, false);
            convertView.setLayoutParams(new Gallery.LayoutParams(galleryWidth / 2, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        ImageView ivVip = convertView.findViewById(R.id.iv_vip);
        // Levels past the eighth keep the last badge.
        ivVip.setImageResource(ICONS[Math.min(position, ICONS.length - 1)]);
        return convertView;
    }
}
