/*
 * Collects load settings on a fresh instance created by with, and each setter returns the same
 * instance for chaining. into then turns the settings into one Glide request. Zero in a field
 * means unset. Scale picks centre crop for 2 and fit centre otherwise, and a positive corner adds
 * a rounded-corner pass after that scaling step.
 */
package com.jh.jhpicture.imageload.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.target.Target;
import com.jh.jhtool.utils.JHDimensUtils;

/**
 * Builds one image load and hands it to Glide: placeholder and error drawables, a width to fit,
 * a corner radius in dp and a scale (1 fit centre, 2 centre crop).
 */
public class JHImageLoader {
    private final Context context;
    private String url;
    private int placeHolder;
    private int error;
    private int adaptWidth;
    private int corner;
    private int scale;

    private JHImageLoader(Context context) {
        this.context = context;
    }

    public static JHImageLoader with(Context context) {
        return new JHImageLoader(context);
    }

    public JHImageLoader url(String url) {
        this.url = url;
        return this;
    }

    public JHImageLoader placeHolder(int resId) {
        placeHolder = resId;
        return this;
    }

    public JHImageLoader error(int resId) {
        error = resId;
        return this;
    }

    public JHImageLoader toAdaptWidth(int width) {
        adaptWidth = width;
        return this;
    }

    public JHImageLoader rectRoundCorner(int dp) {
        corner = dp;
        return this;
    }

    public JHImageLoader scale(int scale) {
        this.scale = scale;
        return this;
    }

    public void into(ImageView view) {
        DrawableRequestBuilder<String> builder = Glide.with(context).load(url);
        // Zero is not a valid resource id, so zero sets no placeholder; the same holds for error
        // below.
        if (placeHolder != 0) {
            builder = builder.placeholder(placeHolder);
        }
        if (error != 0) {
            builder = builder.error(error);
        }
        if (adaptWidth > 0) {
            view.setAdjustViewBounds(true);
            // Asks for a bitmap adaptWidth pixels wide, with the height left at its original size;
            // adjustViewBounds lets the view take on the bitmap's aspect ratio.
            builder = builder.override(adaptWidth, Target.SIZE_ORIGINAL);
        }
        BitmapTransformation fit = scale == 2 ? new CenterCrop(context) : new FitCenter(context);
        // Rounding runs after the scaling transform, so the corners land on the final bitmap. For
        // example, scale 0 and corner 8 give fit centre, then an 8 dp radius converted to pixels;
        // scale 0 and corner 0 add no transform at all.
        if (corner > 0) {
            builder = builder.transform(fit, new RoundCorner(context, JHDimensUtils.dp2px(context, corner)));
        } else if (scale != 0) {
            builder = builder.transform(fit);
        }
        builder.into(view);
    }

    private static class RoundCorner extends BitmapTransformation {
        private final float radius;

        RoundCorner(Context context, float radius) {
            super(context);
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // A fresh ARGB_8888 bitmap the size of the source, so pixels outside the rounded
            // rectangle stay transparent.
            Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            new Canvas(result).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide keys its cache on this id, so loads with different radii are cached
            // separately.
            return "RoundCorner" + radius;
        }
    }
}
