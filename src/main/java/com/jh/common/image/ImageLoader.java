package com.jh.common.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoader {
    /**
     * Loads url into view, showing defaultRes while loading and when the load fails.
     */
    public static void load(Context context, ImageView view, String url, int defaultRes) {
        Glide.with(context).load(url).placeholder(defaultRes).error(defaultRes).into(view);
    }
}
