/*
 * Loads images into ImageViews with Glide and pulls thumbnail frames from videos. The string
 * loaders treat a value containing "http", and in some methods "storage", as a complete address.
 * Anything else gets the shared IMAGE_PATH base put in front, so relative server paths and local
 * files go through the same calls. The instance loaders wrap their work in try/catch and drop
 * every exception. The static Glide loaders let exceptions reach the caller. The thumbnail helpers
 * log failures and return null.
 */
package com.android.commonui.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.android.common_utils.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

public class GlideUtils {
    /**
     * Created on the first getInstance call and reused after that; the class keeps no other
     * instance state.
     */
    private static GlideUtils glideUtils;

    public static GlideUtils getInstance() {
        if (glideUtils == null) {
            glideUtils = new GlideUtils();
        }
        return glideUtils;
    }

    /**
     * Public and mutable, so changing it changes the base for every later relative path; it is
     * joined to the path as-is, with no separator added.
     */
    public static String IMAGE_PATH = "http://www.images.example";

    public void showImage(Context context, ImageView imageView, String uri) {
        try {
            // SIZE_ORIGINAL on both axes makes Glide decode at the source's full size instead of
            // the view's size; the color placeholder shows until loading ends, and
            // DiskCacheStrategy.ALL caches both the source data and the transformed result.
            RequestOptions requestOptions = new RequestOptions().centerCrop().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).placeholder(R.color.color_f4).diskCacheStrategy(DiskCacheStrategy.ALL);
            if (!uri.contains("storage") && !uri.contains("http")) {
            }
            // The string goes to Glide unchanged, with no IMAGE_PATH prefix; a null uri throws at
            // contains() and is silently swallowed by the catch.
            Glide.with(context).load(uri).apply(requestOptions).
                    error(com.android.commonui.R.mipmap.icon_glide_error).into(imageView);
        } catch (Exception ignored) {
        }
    }

    public void showImgUri(Context context, ImageView imageView, Uri uri) {
        try {
            RequestOptions requestOptions = new RequestOptions().centerCrop().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).placeholder(R.color.color_f4).diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context).load(uri).apply(requestOptions).
                    error(com.android.commonui.R.mipmap.icon_glide_error).into(imageView);
        } catch (Exception ignored) {
        }
    }

    public void showRoomImage(Context context, ImageView imageView, String url) {
        try {
            // A null or empty url skips Glide and shows the cover icon directly, the same icon
            // used as the error image.
            if (!TextUtils.isEmpty(url)) {
                RequestOptions requestOptions = new RequestOptions().centerCrop().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).placeholder(R.color.color_f4).diskCacheStrategy(DiskCacheStrategy.ALL);
                String imgUrl;
                // Example: "/room/1.jpg" contains neither marker and becomes IMAGE_PATH +
                // "/room/1.jpg"; "/storage/emulated/0/a.jpg" or a value starting with https is
                // loaded as given.
                if (url.contains("storage") || url.contains("http")) {
                    imgUrl = url;
                } else {
                    imgUrl = IMAGE_PATH + url;
                }
                Glide.with(context).load(imgUrl).apply(requestOptions).error(com.android.commonui.R.mipmap.icon_tbj_covor).into(imageView);
            } else {
                imageView.setImageResource(com.android.commonui.R.mipmap.icon_tbj_covor);
            }
        } catch (Exception ignored) {
        }
    }

    public void showImageCir(Context context, ImageView imageView, String uri, int radius) {
        try {
            // Only a circle crop is applied here: no placeholder, size override or disk cache
            // setting.
            RequestOptions requestOptions = new RequestOptions().circleCrop();
            // Only paths containing "storage/emulated" count as local here, which is narrower than
            // the "storage" check in showRoomImage; other values without "http" get IMAGE_PATH in
            // front.
            if (uri.contains("storage/emulated")) {//本地图片
                Glide.with(context).load(uri).apply(requestOptions).
                        error(com.android.commonui.R.mipmap.icon_glide_error).into(imageView);
            } else {
                String imgUrl = uri.contains("http") ? uri : IMAGE_PATH + uri;
                Glide.with(context).load(imgUrl).apply(requestOptions).
                        error(com.android.commonui.R.mipmap.icon_glide_error).into(imageView);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 设置圆形图片
     */
    public void showImageCir(Context context, ImageView imageView, String uri) {
        showImageCir(context, imageView, uri, 90);
    }

    public static void displayImageRound(String imageUri, ImageView imageView) {
        // The Context comes from the view, so callers pass only the view; unlike the instance
        // loaders, nothing here catches exceptions.
        Context context = imageView.getContext();
        //设置图片圆角角度
        RequestOptions requestOptions = RequestOptions
                .bitmapTransform(new RoundBitmapTransformation(dip2px(context,
                        15), dip2px(context, 15), 0, 0));
        if (imageUri.contains("storage/emulated")) {//本地图片
            Glide.with(context).load(imageUri).apply(requestOptions).
                    error(com.android.commonui.R.mipmap.icon_glide_error).into(imageView);
        } else {
            String imgUrl = imageUri.contains("http") ? imageUri : IMAGE_PATH + imageUri;
            Glide.with(context).load(imgUrl).apply(requestOptions).
                    error(com.android.commonui.R.mipmap.icon_glide_error).into(imageView);
        }
    }

    public static void showImageCirRounde(Context context, ImageView imageView, String path, int radius) {
        // The radius is in pixels and goes to Glide's RoundedCorners; the path is loaded exactly
        // as given, with no IMAGE_PATH prefix.
        Glide.with(context).load(path).
                transform(new RoundedCorners(radius)).error(com.android.commonui.R.mipmap.icon_glide_error).into(imageView);
    }

    public static int dip2px(Context context, float dpValue) {
        // Multiplies dp by the screen density and adds 0.5 before truncating, which rounds
        // positive values to the nearest pixel: 15 dp at density 1.5 gives 22.5 + 0.5 = 23, and at
        // density 3.0 gives 45.5, which becomes 45.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static Bitmap createVideoThumbnail(Context c, Uri filePath) {
        Bitmap bm = null;
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(c, filePath);
            // Takes the sync frame closest to time 0; bm stays null if the source can't be read or
            // no frame comes back, so callers must handle a null Bitmap.
            bm = media.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        } finally {
            try {
                // Released in finally, so the retriever is freed on success and on failure alike;
                // an error from release itself is only logged.
                media.release();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return bm;
    }

    public static Bitmap createVideoThumbnail(String filePath) {
        Bitmap bm = null;
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            // Same flow as the Uri variant, but the data source is a plain path or URL string.
            media.setDataSource(filePath);
            bm = media.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        } finally {
            try {
                media.release();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return bm;
    }
}
