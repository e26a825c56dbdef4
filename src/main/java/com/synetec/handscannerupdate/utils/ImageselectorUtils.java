/*
 * Shrinks an image file by power-of-two subsampling, re-encodes it as JPEG into the app cache
 * directory under a time-stamped name, and hands the file to the callback on the calling thread.
 * The bounds are read first, without decoding pixels, so the sample size can be chosen before the
 * real decode.
 */
package com.synetec.handscannerupdate.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.synetec.handscannerupdate.interface_modle.ImageselectorUtilsSucess;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片压缩：长边缩到 1280 以内，JPEG 质量 80，存到缓存目录后回调压缩后的文件（失败回调 null）
 */
public class ImageselectorUtils {

    private static ImageselectorUtils instence;

    public static ImageselectorUtils getInstence() {
        if (instence == null) {
            instence = new ImageselectorUtils();
        }
        return instence;
    }

    public static void lunBanPressTo(Context context, String path, ImageselectorUtilsSucess result) {
        File file = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int sample = 1;
            // Doubles sample until the longer side divided by it is at most 1280; for example,
            // 4000x3000 gives 4000/2=2000 and then 4000/4=1000, so sample becomes 4. If the file
            // cannot be read, the bounds are -1, the loop is skipped and the later decode returns
            // null.
            while (Math.max(options.outWidth, options.outHeight) / sample > 1280) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            // A null bitmap means no file is written and the callback gets null.
            if (bitmap != null) {
                file = new File(context.getCacheDir(), "luban_" + System.currentTimeMillis() + ".jpg");
                FileOutputStream out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            file = null;
        }
        // Reached on both success and failure; decoding and encoding run before it on the caller's
        // thread, which stays blocked for the whole time.
        result.sucess(file);
    }
}
