/*
 * Keeps every image as a child and shows one at a time by toggling visibility. The advance timer
 * is reset on each new list and on attach, and removed on detach. It is posted only when there are
 * at least two images, so the modulo in advance never divides by zero.
 */
package com.xybt.common.ui.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's image banner: one image shown at a time, advancing every 3 s while
 * attached, reporting taps by position.
 */
public class BannerLayout extends FrameLayout {

    public interface ImageLoader {
        void displayImage(Context context, String path, ImageView imageView, int defult_resourceId);
    }

    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }

    private static final long INTERVAL = 3000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<String> urls = new ArrayList<>();
    private final List<ImageView> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private int defaultResId;
    private OnBannerItemClickListener clickListener;
    private boolean loaded;
    private int current;
    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            show((current + 1) % images.size());
            schedule();
        }
    };

    public BannerLayout(Context context) {
        super(context);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageLoader(ImageLoader loader) {
        imageLoader = loader;
        loadImages();
    }

    public void setDefult_resourceId(int resId) {
        if (resId != defaultResId) {
            defaultResId = resId;
            loaded = false;
            loadImages();
        }
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener l) {
        clickListener = l;
    }

    public void setViewUrls(List<String> viewUrls) {
        removeAllViews();
        urls.clear();
        images.clear();
        for (int i = 0; i < viewUrls.size(); i++) {
            final int position = i;
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onItemClick(position);
                    }
                }
            });
            addView(image, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            urls.add(viewUrls.get(i));
            images.add(image);
        }
        loaded = false;
        loadImages();
        show(0);
        schedule();
    }

    // Loads once per url list, whichever of the loader and the urls comes last.
    private void loadImages() {
        if (imageLoader == null || loaded || images.isEmpty()) {
            return;
        }
        loaded = true;
        for (int i = 0; i < images.size(); i++) {
            imageLoader.displayImage(getContext(), urls.get(i), images.get(i), defaultResId);
        }
    }

    private void show(int position) {
        current = position;
        for (int i = 0; i < images.size(); i++) {
            images.get(i).setVisibility(i == position ? VISIBLE : GONE);
        }
    }

    private void schedule() {
        handler.removeCallbacks(advance);
        if (isAttachedToWindow() && images.size() > 1) {
            handler.postDelayed(advance, INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(advance);
        super.onDetachedFromWindow();
    }
}
