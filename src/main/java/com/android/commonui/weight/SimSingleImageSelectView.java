/*
 * A single-image picker row. onAddPicClick opens the picture selector for at most one image under
 * request code 5555. The host activity passes its result to onActivityResult, which picks the cut,
 * compressed or original path, stores it in path and shows it through GlideUtils. setImageURl
 * loads an existing path the same way, and the delete control clears path and the selection and
 * hides both views. initView must run first, because activity is the context for both the selector
 * and image loading.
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

public class SimSingleImageSelectView extends LinearLayout {

    ImageView ivShow;
    View ivDelete;
    Activity activity;
    /**
     * Passed to the picker through selectionMedia, so a new pick starts from the current image;
     * replaced by the picker's result list and emptied on delete.
     */
    List<LocalMedia> mSelectList = new ArrayList<>();
    /**
     * Path of the shown image, returned by getUrls; null before any pick and after delete.
     */
    String path;

    public SimSingleImageSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View root = LayoutInflater.from(context).inflate(R.layout.ui_singleimage_sim, this);
        ivShow = root.findViewById(R.id.iv_show);
        ivDelete = root.findViewById(R.id.ll_delete);
        // Delete resets both path and the selection, so getUrls then returns null and the next
        // pick starts empty.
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
     * Must be called from the host activity's own onActivityResult; only RESULT_OK with request
     * code 5555 is handled, and other codes are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 5555:
                    mSelectList = PictureSelector.obtainMultipleResult(data);
                    // Only the first entry is read, matching maxSelectNum(1) in onAddPicClick.
                    LocalMedia localMedia = mSelectList.get(0);
                    // A cut but uncompressed image gives the cut path; any compressed image, cut
                    // or not, gives the compressed path; everything else gives the original path.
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

    //设置图片地址
    public void setImageURl(String path) {
        // Null or empty input is ignored, leaving the current image and path unchanged.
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
        // The result comes back to onActivityResult under 5555, so both request codes must stay
        // equal.
        Utils.getPictureSelector(this.activity)
                .maxSelectNum(1)
                .selectionMedia(mSelectList)
                .forResult(5555);
    }

}
