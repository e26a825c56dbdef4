/*
 * Thin wrappers over the Universal Image Loader singleton, which must be initialised before any
 * display call. Each wrapper picks one DisplayImageOptions set, built lazily on first use and then
 * kept in a static field for all later calls. The car and part variants show a built-in default
 * picture while loading, for an empty URL and on failure, and cache in memory as well as on disk.
 * Wrappers that pass animateFirstListener fade an image in only the first time its URI finishes
 * loading.
 */
package com.synetec.handscanner.util;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.synetec.fiveshuttlebus.R;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class MyUILUtils {
    /**
     * One listener instance is shared by every animated display, so the record of already shown
     * URIs is global.
     */
    private static ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    private static DisplayImageOptions options;
    private static DisplayImageOptions optionsCar;//显示默认车的图标
    private static DisplayImageOptions optionsProd;
    private static DisplayImageOptions optionsCorner;
    private static DisplayImageOptions optionsSvgProd;

    /**
     * 清除磁盘缓存
     */
    public static void clearCache() {
        // Only the disk cache is cleared; images already held in the memory cache stay available.
        ImageLoader.getInstance().clearDiskCache();
    }

    /**
     * 显示图片(正常的，没有圆角的，无渐显动画)
     *
     * @param imageUrls
     * @param mImageView
     */
    public static void displayImageNoAnim(String imageUrls, ImageView mImageView) {
        initOptions();
        // Passing a null listener skips the fade-in that displayImage adds.
        ImageLoader.getInstance().displayImage(imageUrls, mImageView, options, null);
    }

    /**
     * 显示图片(正常的，没有圆角的)
     *
     * @param imageUrls
     * @param mImageView
     */
    public static void displayImage(String imageUrls, ImageView mImageView) {
        initOptions();
        ImageLoader.getInstance().displayImage(imageUrls, mImageView, options, animateFirstListener);
    }

    /**
     * 显示图片(正常的，没有圆角的)
     */
    public static void displayCarImage(String imageUrls, ImageView mImageView) {
        ImageLoader.getInstance().displayImage(imageUrls, mImageView, initCarOptions(), animateFirstListener);
    }

    /**
     * 显示图片(正常的，没有圆角的)
     */
    public static void displayProdImage(String imageUrls, ImageView mImageView) {
        ImageLoader.getInstance().displayImage(imageUrls, mImageView, initProdOptions(), animateFirstListener);
    }

    /**
     * 显示配件图片(无渐显动画)
     */
    public static void displayProdImageNoAnimate(String imageUrls, ImageView mImageView) {
        // This overload takes no listener, so the image appears without the first-time fade.
        ImageLoader.getInstance().displayImage(imageUrls, mImageView, initProdOptions());
    }

    /**
     * 显示圆角图片
     *
     * @param imageUrls
     * @param mImageView
     * @param pixer      圆角弧度
     */
    public static void displayImageWithRounder(String imageUrls, ImageView mImageView, int pixer) {
        initOptions(pixer);
        ImageLoader.getInstance().displayImage(imageUrls, mImageView, optionsCorner, animateFirstListener);

    }

    /**
     * Plain options: disk cache and EXIF rotation, decoded as RGB_565 (2 bytes per pixel, no
     * alpha) and down-sampled by an integer factor. No memory cache and no placeholder images are
     * set.
     */
    private static void initOptions() {
        if (options == null) {
            options = new DisplayImageOptions.Builder()
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                    .cacheOnDisk(true)
                    .considerExifParams(true) // default false
                    .build();
        }
    }

    /**
     * Same decoding as the plain options, plus memory caching and the default car picture for an
     * empty URL, while loading and on failure.
     */
    private static DisplayImageOptions initCarOptions() {
        if (optionsCar == null) {
            optionsCar = new DisplayImageOptions.Builder()
                    .showImageForEmptyUri(R.mipmap.morenche)
                    .showImageOnLoading(R.mipmap.morenche)
                    .showImageOnFail(R.mipmap.morenche)
                    .cacheInMemory(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                    .cacheOnDisk(true)
                    .considerExifParams(true) // default false
                    .build();
        }
        return optionsCar;
    }

    /**
     * Same as the car options, but with the default part picture.
     */
    private static DisplayImageOptions initProdOptions() {
        if (optionsProd == null) {
            optionsProd = new DisplayImageOptions.Builder()
                    .showImageForEmptyUri(R.mipmap.morenpeijian_lan)
                    .showImageOnLoading(R.mipmap.morenpeijian_lan)
                    .showImageOnFail(R.mipmap.morenpeijian_lan)
                    .cacheInMemory(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                    .cacheOnDisk(true)
                    .considerExifParams(true) // default false
                    .build();
        }
        return optionsProd;
    }

    /**
     * Rounded options carry only the disk cache, EXIF handling and the RoundedBitmapDisplayer; no
     * placeholder or bitmap config is set.
     */
    private static void initOptions(int pixer) {
        if (optionsCorner == null) {
            optionsCorner = new DisplayImageOptions.Builder()
                    .cacheOnDisk(true)
                    .considerExifParams(true) // default false
                    .displayer(new RoundedBitmapDisplayer(pixer)) // 设置显示圆角图片
                    .build();
        }
    }

    /**
     * ImageScaleType.NONE decodes the bitmap at full size, which displayPartOriginSize relies on
     * to show parts at their original size. That method passes no listener, so there is no fade.
     */
    private static DisplayImageOptions initSvgProdOptions() {
        if (optionsSvgProd == null) {
            optionsSvgProd = new DisplayImageOptions.Builder()
                    .showImageForEmptyUri(R.mipmap.morenpeijian)
                    .showImageOnLoading(R.mipmap.morenpeijian)
                    .showImageOnFail(R.mipmap.morenpeijian)
                    .cacheInMemory(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .imageScaleType(ImageScaleType.NONE)//不伸缩
                    .cacheOnDisk(true)
                    .considerExifParams(true) // default false
                    .build();
        }
        return optionsSvgProd;
    }

    /**
     * 配件图片按原尺寸展示
     */
    public static void displayPartOriginSize(String url, ImageView mImageView) {
        ImageLoader.getInstance().displayImage(url, mImageView, initSvgProdOptions());
    }

    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {
        /**
         * Static and synchronized, so one list serves all instances. Entries are only added, never
         * removed, so each URI fades in at most once per process.
         */
        final static List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // A failed load passes a null bitmap, and then nothing is animated or recorded.
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !displayedImages.contains(imageUri);
                // Fades the view in over 3000 ms and records the URI. A later load of the same
                // URI, even into another view, shows without the fade.
                if (firstDisplay) {
                    // 如果是第一次显示就渐变显示
                    FadeInBitmapDisplayer.animate(imageView, 3000);
                    displayedImages.add(imageUri);
                }
            }
        }
    }

}
