/*
 * Loads a picture from an address with Glide, tied to the activity's lifecycle, and sets it as a
 * layout's background drawable.
 */
package com.miralio.util;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Loads images into views with Glide.
 */
public class ImageManager {

    /**
     * The loaded image becomes the layout's background; a failed load leaves it as it was.
     */
    public static void loadBackgroundImage(Activity activity, String imageUrl, ViewGroup layout) {
        // A CustomViewTarget on the layout, not an ImageView target, because the drawable goes to
        // the background rather than an image source.
        Glide.with(activity).load(imageUrl).into(new CustomViewTarget<ViewGroup, Drawable>(layout) {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                view.setBackground(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
            }

            // Nothing is undone when Glide clears the request, so the last background stays in
            // place.
            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
