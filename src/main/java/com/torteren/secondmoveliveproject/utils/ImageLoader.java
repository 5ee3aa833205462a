package com.torteren.secondmoveliveproject.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Loads an image URL into a view. */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static void loadImage(String url, ImageView view) {
        Glide.with(view).load(url).into(view);
    }
}
