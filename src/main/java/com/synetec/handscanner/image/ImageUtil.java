/*
 * Static helpers for the photo flow: takePhoto and choosePhoto start the camera or gallery, the
 * caller recovers a path from takePhoto's return value or uriConverToPath, zoomImage and
 * revitionImageSize shrink pictures, and loogBigPic shows them full screen.
 */
package com.synetec.handscanner.image;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.core.content.FileProvider;

import com.synetec.handscanner.util.Bimp;
import com.synetec.handscanner.util.StringUtil;

import java.io.File;
import java.io.IOException;

/**
 * 拍照、相册、看大图. The camera is started with request code 0 and the album with 1, which the
 * screens' onActivityResult expect.
 */
public class ImageUtil {

    public interface ILoogBigPicOnClick {
        void rephotograph();
    }

    /** Starts the camera writing to a new file named fileName; returns that file's path. */
    public static String takePhoto(Activity activity, String fileName) {
        // Photos go to handscanner/photo on external storage; mkdirs does nothing when the folder
        // exists.
        File dir = new File(Environment.getExternalStorageDirectory(), "handscanner/photo");
        dir.mkdirs();
        File file = new File(dir, fileName);
        Uri uri;
        try {
            // The authority must match a FileProvider declared as package name plus .fileprovider;
            // when getUriForFile throws, a plain file URI is used instead.
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        } catch (RuntimeException e) {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, 0);
        // The path is returned at once, before any photo exists; the caller must keep it and read
        // the file when request code 0 comes back.
        return file.getAbsolutePath();
    }

    /** Opens the album to pick one picture. */
    public static void choosePhoto(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // The picked picture's content URI arrives in the result data for request code 1, to be
        // passed to uriConverToPath.
        activity.startActivityForResult(intent, 1);
    }

    /** File path of a picked picture; null when it has none. */
    public static String uriConverToPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            // Asks the content provider for the DATA column, the file path of a media row; a
            // provider without it, or a denied query, gives null.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /** Scales the picture down, keeping its shape, so it fits in maxWidth x maxHeight. */
    public static Bitmap zoomImage(Bitmap bitmap, int maxWidth, int maxHeight) {
        if (bitmap == null || (bitmap.getWidth() <= maxWidth && bitmap.getHeight() <= maxHeight)) {
            return bitmap;
        }
        // The smaller ratio makes both sides fit, e.g. 4000x3000 into 800x800 gives scale 0.2 and
        // 800x600.
        float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        // Each side is at least 1 pixel so a very thin picture never scales to zero; filtering
        // smooths the result.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    public static Bitmap revitionImageSize(String path) throws IOException {
        return Bimp.revitionImageSize(path);
    }

    /** Shows the picture(s) (URLs or local paths, comma separated) full screen; a tap closes. */
    public static void loogBigPic(Context context, String urls) {
        loogBigPic(context, urls, null, null);
    }

    /** As above, with a button (e.g. "重拍") that closes the view and calls rephotograph(). */
    public static void loogBigPic(Context context, String urls, String btnText, final ILoogBigPicOnClick onClick) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        ImageLoader loader = new ImageLoader(context);
        // Blank pieces, such as from "a,,b" or a trailing comma, are skipped.
        for (String url : StringUtil.parseEmpty(urls).split(",")) {
            if (StringUtil.isEmpty(url.trim())) {
                continue;
            }
            ImageView iv = new ImageView(context);
            iv.setAdjustViewBounds(true);
            url = url.trim();
            loader.DisplayImage(url.startsWith("/") ? "file://" + url : url, iv, false);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            content.addView(iv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (onClick != null) {
            Button button = new Button(context);
            button.setText(btnText);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before rephotograph runs, so the callback can start
                    // the camera with the viewer gone.
                    dialog.dismiss();
                    onClick.rephotograph();
                }
            });
            content.addView(button);
        }
        ScrollView scroll = new ScrollView(context);
        // A ScrollView takes one child, so all pictures and the button sit in one vertical layout
        // that can scroll past the screen height.
        scroll.addView(content);
        dialog.setContentView(scroll);
        dialog.show();
    }
}
