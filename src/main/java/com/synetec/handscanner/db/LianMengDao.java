/*
 * Clears the stored alliance search history by emptying its private preferences file.
 */
package com.synetec.handscanner.db;

import android.content.Context;

/**
 * 联盟搜索记录（本地）
 */
public class LianMengDao {
    private final Context context;

    public LianMengDao(Context context) {
        this.context = context.getApplicationContext();
    }

    public void deleteAll() {
        // Removes every key in the file at once and writes synchronously.
        context.getSharedPreferences("lian_meng_history", Context.MODE_PRIVATE).edit().clear().commit();
    }
}
