/*
 * A single-image selection row. The host calls initView with its activity, then onAddPicClick to
 * open the picture selector limited to one image with request code 5555. It forwards the activity
 * result to onActivityResult, which stores the chosen file path and shows it in ivShow through
 * GlideUtils. setImageURl shows a path that already exists, getUrls returns the current path, and
 * the delete control empties path and the selection and hides the image and delete views.
 */
package com.android.commonui.weight;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.commonui.R;
import com.android.commonui.baseui.BaseActivity;
import com.android.commonui.entity.ImageViewInfo;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * SingleImageSelectView:单张图片选择
 */
public class SingleImageSelectView extends LinearLayout {

    /**
     * Set only by initView; it is the context for the picker and for Glide, so it must be set
     * before onAddPicClick or setImageURl.
     */
    Activity activity;
    ImageView ivShow;
    View ivDelete;
    /**
     * Given to the picker as the current selection and replaced by its result; holds at most the
     * one image shown.
     */
    List<LocalMedia> mSelectList = new ArrayList<>();
    /**
     * Null until an image is picked or set, and null again after delete; getUrls returns it as is.
     */
    String path;

    public SingleImageSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View root = LayoutInflater.from(context).inflate(R.layout.ui_singleimage, this);
        ivShow = root.findViewById(R.id.iv_show);
        ivDelete = root.findViewById(R.id.ll_delete);
        // Clearing path and the list together keeps getUrls and the next picker launch consistent
        // with the empty view.
        ivDelete.setOnClickListener(v -> {
            path = null;
            mSelectList.clear();
            ivShow.setVisibility(View.GONE);
            ivDelete.setVisibility(View.GONE);

        });
        ivShow.setOnClickListener(v -> {
            List<ImageViewInfo> picList = new ArrayList<>();
            picList.add(new ImageViewInfo(path));

        });
    }

    public void initView(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Needs the host activity to forward its own onActivityResult here; results other than
     * RESULT_OK or codes other than 5555 change nothing.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 5555:
                    mSelectList = PictureSelector.obtainMultipleResult(data);
                    // maxSelectNum(1) limits the result to one item, so only index 0 is read.
                    LocalMedia localMedia = mSelectList.get(0);
                    // Priority: cut without compression uses the cut path, any compressed result
                    // uses the compressed path, and otherwise the original path is used.
                    if (localMedia.isCut() && !localMedia.isCompressed()) {
                        // 裁剪过
                        path = localMedia.getCutPath();
                    } else if (localMedia.isCompressed() || (localMedia.isCut() && localMedia.isCompressed())) {
                        // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                        path = localMedia.getCompressPath();
                    } else {
                        // 原图
                        path = localMedia.getPath();
                    }
                    ivShow.setVisibility(View.VISIBLE);
                    ivDelete.setVisibility(View.VISIBLE);
                    GlideUtils.getInstance().showImage(this.activity, ivShow, path);
                    break;
            }
        }
    }

    //返回图片地址
    public String getUrls() {
        return path;
    }

    //配置图片路径
    public void setImageURl(String path) {
        // A null or empty path does nothing, so it cannot clear an image already shown.
        if (!TextUtils.isEmpty(path)) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(path);
            this.path = path;
            mSelectList.clear();
            mSelectList.add(localMedia);
            ivShow.setVisibility(View.VISIBLE);
            ivDelete.setVisibility(View.VISIBLE);
            GlideUtils.getInstance().showImage(this.activity, ivShow, path);
        }

    }

    //选择图片
    public void onAddPicClick() {
        // 5555 here must match the case in onActivityResult, or the picked image is never shown.
        Utils.getPictureSelector(this.activity)
                .maxSelectNum(1)
                .selectionMedia(mSelectList)
                .forResult(5555);
    }

}
