/*
 * Binds home-page banner images: for each BannerBean, its image URL is loaded into the holder's
 * ImageView through GlideUtils.
 */
package com.drasario.yinbaocw.weight;

import com.android.commonui.weight.GlideUtils;
import com.jaldador.netword.bean.BannerBean;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * Banner adapter of the home page: one full-size image per BannerBean.
 */
public class ImageAdapter extends BannerImageAdapter<BannerBean> {

    public ImageAdapter(List<BannerBean> list) {
        super(list);
    }

    @Override
    public void onBindView(BannerImageHolder holder, BannerBean data, int position, int size) {
        // The Context comes from the item view, so the adapter holds no Context of its own.
        GlideUtils.getInstance().showImage(holder.itemView.getContext(), holder.imageView, data.getImage());
    }
}
