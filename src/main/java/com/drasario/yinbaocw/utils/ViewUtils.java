/*
 * Builds a row of overlapping circular avatars inside a LinearLayout, one ImageView per URL, and
 * replaces whatever the layout held before. Both overloads follow the same steps. They clear the
 * layout and size each image as a square. Every image after the first gets a negative left margin
 * so it overlaps the one before it. Each image is added to the layout before GlideUtils loads its
 * URL as a circle.
 */
package com.drasario.yinbaocw.utils;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.commonui.weight.GlideUtils;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class ViewUtils {

    public static void addUserHead2Lin(Context context, LinearLayout lin, ArrayList<String> avatarUrls) {
        // Clearing first means a repeated call rebuilds the row instead of appending to it; an
        // empty list leaves the layout empty.
        lin.removeAllViews();
        for (int i = 0; i < avatarUrls.size(); i++) {
            ImageView imageView = new ImageView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtils.dip2px(context, 33), ScreenUtils.dip2px(context, 33));
            // With 33dp images and a -16dp margin, each avatar after the first starts 17dp after
            // the start of the previous one.
            layoutParams.setMargins(i == 0 ? 0 : ScreenUtils.dip2px(context, -16), 0, 0, 0);
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            lin.addView(imageView);
            GlideUtils.getInstance().showImageCir(context, imageView, avatarUrls.get(i), 90);
        }
    }


    public static void addUserHead2Lin(Context context, LinearLayout lin, List<String> avatarUrls, int dpSize) {
        lin.removeAllViews();
        for (int i = 0; i < avatarUrls.size(); i++) {
            ImageView imageView = new ImageView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtils.dip2px(context, dpSize), ScreenUtils.dip2px(context, dpSize));
            // The unary minus applies before integer division, and Java division truncates toward
            // zero, so dpSize 33 gives -33 / 2 = -16, the same overlap as the fixed overload.
            layoutParams.setMargins(i == 0 ? 0 : ScreenUtils.dip2px(context, -dpSize / 2), 0, 0, 0);
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            lin.addView(imageView);
            GlideUtils.getInstance().showImageCir(context, imageView, avatarUrls.get(i), 90);
        }
    }
}
