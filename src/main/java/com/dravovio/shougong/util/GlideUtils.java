/*
 * Wraps Glide image loading behind a lazily created singleton with fixed request presets. URL
 * overloads first pass through intercept, which appends an image-resize query so the server
 * returns a scaled image; the presets then set priority and disk caching of both original and
 * resized data, and some add center crop or placeholder and error drawables. The remaining methods
 * pause, resume or clear Glide's requests and caches.
 */
package com.dravovio.shougong.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dravovio.shougong.R;

/**
 * Glide 加载图片工具
 */
public class GlideUtils {

    private static GlideUtils mInstance;

    public static String intercept(String url) {
        return intercept(url, 0);
    }

    public static String intercept(String url, int width) {
        // Example: intercept("a.jpg", 300) gives a.jpg?x-oss-process=image/resize,w_300; a width
        // of 0 or less leaves the URL unchanged.
        return url + (width > 0 ? "?x-oss-process=image/resize,w_" + width : "");
    }


    public static String intercept(String url, int width, int height) {
        // Only height decides here: height 400 gives resize,w_0,h_400, and the width argument is
        // not used; height 0 or less returns the URL as is.
        return url + (height > 0 ? "?x-oss-process=image/resize,w_" + 0 + ",h_" + height : "");
    }


    public static GlideUtils getInstance() {
        if (mInstance == null) {
            synchronized (GlideUtils.class) {
                if (mInstance == null) {
                    mInstance = new GlideUtils();
                }
            }
        }
        return mInstance;
    }

    private GlideUtils() {
    }


    /**
     * Requests a 1000-pixel-wide version and shows it at normal priority with no placeholder.
     */
    public void loadImage(final Context context, ImageView imageView, String imgUrl) {
        Glide.with(context)
                .load(intercept(imgUrl, 1000))
                .dontAnimate()
                .centerCrop()
                .priority(Priority.NORMAL)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .into(imageView);
    }

    /**
     * Same 1000-pixel request at immediate priority; defaultResId shows while loading and again if
     * loading fails.
     */
    public void loadImages(final Context context, ImageView imageView, String imgUrl,int defaultResId) {
        Glide.with(context)
                .load(intercept(imgUrl, 1000))
                .placeholder(defaultResId)
                .error(defaultResId)
                .dontAnimate()
                .centerCrop()
                .priority(Priority.IMMEDIATE)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .into(imageView);
    }

    /**
     * Sizing comes from the three-argument intercept, so only heightSize reaches the server
     * request.
     */
    public void loadImage(final Context context, ImageView imageView, String imgUrl, int withSize, int heightSize) {
        Glide.with(context)
                .load(intercept(imgUrl, withSize, heightSize))
                .dontAnimate()
                .centerCrop()
                .priority(Priority.IMMEDIATE)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .into(imageView);
    }

    public void loadImages(final Context context, ImageView imageView, String imgUrl, int withSize, int heightSize, int defaultResId) {
        Glide.with(context)
                .load(intercept(imgUrl, withSize, heightSize))
                .dontAnimate()
                .placeholder(defaultResId)
                .error(defaultResId)
                .centerCrop()
                .priority(Priority.IMMEDIATE)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .into(imageView);
    }

    /**
     * Loads a local drawable resource, so no resize query is involved.
     */
    public void loadImage(final Context context, ImageView imageView, int resId) {
        Glide.with(context)
                .load(resId)
                .dontAnimate()
                .centerCrop()
                .priority(Priority.IMMEDIATE)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .into(imageView);
    }

    /**
     * Decodes to a Bitmap and hands it to the caller's target instead of an ImageView.
     */
    public void loadImage(final Context context, String url, SimpleTarget<Bitmap> bitmapTarget) {

        Glide.with(context)
                .load(intercept(url, 1000))
                .asBitmap()
                .centerCrop()
                .dontAnimate()
                .priority(Priority.IMMEDIATE)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(bitmapTarget);
    }

    public void loadImage(final Context context, ImageView imageView, String imgUrl, int size) {
        Glide.with(context)
                .load(intercept(imgUrl, size))
                .centerCrop()
                .dontAnimate()
                .priority(Priority.IMMEDIATE)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }


    /**
     * Avatar preset: a 300-pixel-wide image, with icon_head_portrait as both placeholder and error
     * image.
     */
    public void loadImageAtHead(final Context context, ImageView imageView, String imgUrl) {
        Glide.with(context)
                .load(intercept(imgUrl, 300))
                .error(R.drawable.icon_head_portrait)
                .placeholder(R.drawable.icon_head_portrait)
                .centerCrop()
                .dontAnimate()
                .priority(Priority.IMMEDIATE)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }


    /**
     * The server is asked for a 1000-pixel-wide image and override then decodes it to withSize by
     * heightSize; this preset cross-fades and does not center-crop.
     */
    public void loadOverrideImage(final Context context, ImageView imageView, String imgUrl, int withSize, int heightSize) {
        Glide.with(context)
                .load(intercept(imgUrl, 1000))
                .crossFade()
                .priority(Priority.IMMEDIATE)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(withSize, heightSize)
                .into(imageView);
    }


    public void resumeRequests(Context context) {
        Glide.with(context).resumeRequests();
    }

    public void pauseRequests(Context context) {
        Glide.with(context).pauseRequests();
    }

    public void clearDiskCache(final Context context) {
        // Glide requires disk cache clearing off the main thread, so the work runs on a new thread
        // and this call returns before the cache is empty.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
            }
        }).start();
    }

    public void clearMemory(Context context) {
        // Unlike the disk cache, memory is cleared on the calling thread, which Glide expects to
        // be the main thread.
        Glide.get(context).clearMemory();
    }

}
