/*
 * Constructing an instance makes sure the global Universal-Image-Loader singleton is initialised;
 * DisplayImage then either hands the URL to MyUILUtils for normal loading or only checks the
 * memory cache.
 */
package com.synetec.handscanner.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.synetec.handscanner.util.MyUILUtils;

import java.util.List;

/**
 * 图片加载: shows a picture from a URL (or "file://" path) in an ImageView through the app's
 * Universal-Image-Loader set-up (MyUILUtils), initialising the loader on first use.
 */
public class ImageLoader {

    public ImageLoader(Context context) {
        com.nostra13.universalimageloader.core.ImageLoader loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        if (!loader.isInited()) {
            // Initialised once with the library defaults and the application context; the isInited
            // check skips this for every later instance.
            loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
    }

    /**
     * @param onlyFromCache true: show the picture only if it is already in the memory cache
     */
    public void DisplayImage(String url, ImageView imageView, boolean onlyFromCache) {
        if (onlyFromCache) {
            List<Bitmap> cached = MemoryCacheUtils.findCachedBitmapsForImageUri(url,
                    com.nostra13.universalimageloader.core.ImageLoader.getInstance().getMemoryCache());
            // When nothing is cached the ImageView keeps its current picture and no loading
            // starts.
            if (!cached.isEmpty()) {
                imageView.setImageBitmap(cached.get(0));
            }
            return;
        }
        MyUILUtils.displayImage(url, imageView);
    }
}
