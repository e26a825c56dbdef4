/*
 * Writes bitmaps as JPEG files into a fixed folder on external storage, and deletes folders
 * recursively. Both save methods share one private writer that creates the folder on demand and
 * picks a unique file name, so repeated saves never overwrite each other. deleteDir then clears
 * the folder and its contents.
 */
package com.synetec.handscanner.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片缓存文件: pictures are re-saved here before upload and the folder is emptied on leaving.
 */
public class FileHelper {

    public static String CACHETEMPIMAGE = Environment.getExternalStorageDirectory().getPath()
            + "/handscanner/cacheTempImage/";

    /** Saves the picture as JPEG at quality 80; null when there is no picture. */
    public static File saveBitmap(Bitmap bitmap) throws IOException {
        return save(bitmap, 80);
    }

    /** Saves the picture as JPEG at full quality; null when there is no picture. */
    public static File saveBitmap_cos100(Bitmap bitmap) throws IOException {
        return save(bitmap, 100);
    }

    private static File save(Bitmap bitmap, int quality) throws IOException {
        if (bitmap == null) {
            return null;
        }
        File dir = new File(CACHETEMPIMAGE);
        // A failed mkdirs becomes an IOException here rather than a failed write later.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // createTempFile inserts a unique part between prefix and suffix, e.g. img_12345.jpg, so
        // saves never collide.
        File file = File.createTempFile("img_", ".jpg", dir);
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.flush();
        } finally {
            // Closed in finally so a failing compress or flush still releases the file.
            out.close();
        }
        return file;
    }

    /** Deletes the folder and everything in it. */
    public static void deleteDir(String path) {
        File dir = new File(path);
        // listFiles is null when the path is missing or is not a folder; then only the final
        // delete is tried.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    deleteDir(f.getPath());
                } else {
                    f.delete();
                }
            }
        }
        dir.delete();
    }
}
