/*
 * init keeps the caller's map itself rather than a copy, so later changes to that map reach the
 * headers of every following request. Each call builds a fresh Glide request from it.
 */
package com.xybt.lib.image.loader.glide;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.target.SimpleTarget;
import com.xybt.framework.Page;

import java.util.HashMap;
import java.util.Map;

/**
 * Replacement for the maker's image loader: hands each load on to Glide 3, sending the headers given
 * to init with every image request. A blank url loads nothing and shows the error or placeholder
 * image.
 */
public class GlideImageLoader {
    private static Map<String, String> headers = new HashMap<>();

    public static void init(Map<String, String> requestHeaders) {
        headers = requestHeaders;
    }

    private static DrawableTypeRequest<?> load(Page page, String url) {
        if (TextUtils.isEmpty(url)) {
            return Glide.with(page.context()).load((String) null);
        }
        LazyHeaders.Builder builder = new LazyHeaders.Builder();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        return Glide.with(page.context()).load(new GlideUrl(url, builder.build()));
    }

    public static void loadImageView(Page page, String url, ImageView imageView) {
        load(page, url).into(imageView);
    }

    public static void loadImageViewFitCenter(Page page, String url, ImageView imageView) {
        load(page, url).fitCenter().into(imageView);
    }

    public static void loadImageViewAndError(Page page, String url, ImageView imageView, int errorRes) {
        load(page, url).error(errorRes).into(imageView);
    }

    public static void loadImageViewWithLoadingAndFitCenter(Page page, String url, ImageView imageView, int placeholderRes) {
        load(page, url).placeholder(placeholderRes).fitCenter().into(imageView);
    }

    public static void loadImageViewBitmapAndFitCenter(Page page, String url, SimpleTarget<Bitmap> target) {
        load(page, url).asBitmap().fitCenter().into(target);
    }
}
