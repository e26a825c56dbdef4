/*
 * Loads a picture from a file path at reduced size by reading it twice, first for its dimensions
 * only, then for the pixels with a power-of-two sample size.
 */
package com.synetec.handscanner.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片压缩
 */
public class Bimp {

    /** Longest side, in pixels, that a decoded picture may keep. */
    private static final int MAX_SIDE = 1000;

    /**
     * Decodes the picture at path, halving its size until both sides are at most 1000 px.
     */
    public static Bitmap revitionImageSize(String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream in = new BufferedInputStream(new FileInputStream(path));
        try {
            BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
        int scale = 1;
        // Example: a 3000x2000 picture gives 1500x1000 at scale 2, still too wide, then 750x500 at
        // scale 4, where the loop stops.
        while ((options.outWidth / scale) > MAX_SIDE || (options.outHeight / scale) > MAX_SIDE) {
            scale *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = scale;
        in = new BufferedInputStream(new FileInputStream(path));
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }
}
