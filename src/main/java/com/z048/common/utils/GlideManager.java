package com.z048.common.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads images into ImageViews with Glide; the model can be a File, a path or URL String, a
 * Drawable, a Uri ...
 */
public class GlideManager {

    public static void displayImage(ImageView imageView, Object model) {
        Glide.with(imageView).load(model).into(imageView);
    }

    public static void displayImage(ImageView imageView, Object model, RequestOptions options) {
        Glide.with(imageView).load(model).apply(options).into(imageView);
    }
}
