package com.torteren.secondmoveliveproject.utils;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;

/** Loads an image URL or file path into a view: Fresco for its own views, Glide for the rest. */
public final class ImageLoader2 {

    private ImageLoader2() {
    }

    public static void loadImage(Context context, String url, ImageView view) {
        if (view instanceof SimpleDraweeView) {
            ((SimpleDraweeView) view).setImageURI(url == null ? null : Uri.parse(url));
        } else {
            Glide.with(context).load(url).into(view);
        }
    }
}
