/*
 * Loads every url through Glide as a bitmap and wraps each bitmap in a BitmapDrawable at that
 * url's index. A counter shared by all the targets decides when to report. When the counter
 * reaches zero, the filled array goes to onSuccess. The first failure sets the counter to -1, and
 * after that no further callback is made.
 */
package com.galvovo.mcc.main.tab;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.xybt.framework.Page;
import com.xybt.lib.image.loader.glide.GlideImageLoader;

/**
 * Loads a tab's icons from the network: onSuccess gets one drawable per url, in order, once all
 * have loaded; the first failure ends the load with onFailure.
 */
public class TabBarImageLoader {
    public interface LoadImageCallBack {
        void onSuccess(Drawable[] drawables);

        void onFailure();
    }

    public void loadImageFromInet(final Page page, String[] urls, final LoadImageCallBack callBack) {
        final Drawable[] drawables = new Drawable[urls.length];
        // A one-element array lets the anonymous targets change the count. With no urls, no load
        // starts and no callback is ever made.
        final int[] left = {urls.length};
        for (int i = 0; i < urls.length; i++) {
            final int index = i;
            GlideImageLoader.loadImageViewBitmapAndFitCenter(page, urls[i], new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    drawables[index] = new BitmapDrawable(page.context().getResources(), resource);
                    // With 3 urls the count goes 3, 2, 1, 0, and the third arrival reports. After
                    // a failure it goes from -1 to -2 and lower, so it never reaches 0.
                    if (--left[0] == 0) {
                        callBack.onSuccess(drawables);
                    }
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    // Reports only the first failure. Once the count is 0 (all loaded) or -1
                    // (already failed), nothing more is sent.
                    if (left[0] > 0) {
                        left[0] = -1;
                        callBack.onFailure();
                    }
                }
            });
        }
    }
}
