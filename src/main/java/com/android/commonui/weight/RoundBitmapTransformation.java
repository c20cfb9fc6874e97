/*
 * Produces Glide bitmaps that are cropped to the requested size and filled only inside a rounded
 * rectangle, so the corners stay transparent. equals, hashCode and updateDiskCacheKey all depend
 * on the ID and the four radii, so Glide treats instances with equal radii as the same
 * transformation in its memory and disk caches.
 */
package com.android.commonui.weight;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Glide transformation that center-crops the image and rounds each corner with its own radius in
 * pixels, e.g. (r, r, 0, 0) rounds only the top corners.
 */
public class RoundBitmapTransformation extends BitmapTransformation {
    private static final String ID = "com.android.commonui.weight.RoundBitmapTransformation";

    private final float leftTop;
    private final float rightTop;
    private final float leftBottom;
    private final float rightBottom;

    public RoundBitmapTransformation(float leftTop, float rightTop, float leftBottom, float rightBottom) {
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.leftBottom = leftBottom;
        this.rightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Scales the image to cover outWidth by outHeight and crops the overflow, so width and
        // height below are the requested size.
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // The uncovered corners need an alpha channel, or they would not come out transparent.
        result.setHasAlpha(true);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader paints source pixels at their own positions, because the path never leaves
        // the bitmap's bounds.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Path path = new Path();
        // Two values (x and y radius) per corner, clockwise from the top left.
        float[] radii = {leftTop, leftTop, rightTop, rightTop, rightBottom, rightBottom, leftBottom, leftBottom};
        path.addRoundRect(new RectF(0, 0, width, height), radii, Path.Direction.CW);
        // Only pixels inside the path are drawn. A radius of 0 leaves that corner square, and a
        // radius of width/2 on both top corners gives a semicircular top.
        new Canvas(result).drawPath(path, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoundBitmapTransformation)) {
            return false;
        }
        RoundBitmapTransformation other = (RoundBitmapTransformation) o;
        return leftTop == other.leftTop && rightTop == other.rightTop
                && leftBottom == other.leftBottom && rightBottom == other.rightBottom;
    }

    @Override
    public int hashCode() {
        // Starting from the ID keeps these hashes apart from those of other classes built from the
        // same numbers.
        int hash = ID.hashCode();
        hash = 31 * hash + Float.floatToIntBits(leftTop);
        hash = 31 * hash + Float.floatToIntBits(rightTop);
        hash = 31 * hash + Float.floatToIntBits(leftBottom);
        hash = 31 * hash + Float.floatToIntBits(rightBottom);
        return hash;
    }

    /**
     * Part of Glide's cache key, so images rounded differently are cached apart.
     */
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
        // Sixteen bytes hold the four floats at four bytes each, in constructor order, so any
        // change of radius changes the key.
        messageDigest.update(ByteBuffer.allocate(16).putFloat(leftTop).putFloat(rightTop)
                .putFloat(leftBottom).putFloat(rightBottom).array());
    }
}
