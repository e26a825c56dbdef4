/*
 * Returns the app's "qpy" folder under the external app files directory, falling back to internal
 * storage, created on first use, with a trailing separator so file names can be appended.
 */
package com.synetec.handscanner.util;

import android.content.Context;

import com.synetec.handscanner.AppContext;

import java.io.File;

/**
 * 应用保存文件（下载的安装包、生成的图片）的目录
 */
public class FileManager {

    public static String getSaveFilePath() {
        Context context = AppContext.getInstance();
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        File save = new File(dir, "qpy");
        if (!save.exists()) {
            save.mkdirs();
        }
        return save.getAbsolutePath() + File.separator;
    }
}
