/*
 * Clears the stored supplier search history by emptying its private preferences file.
 */
package com.synetec.handscanner.db;

import android.content.Context;

/**
 * 供应商搜索记录（本地）
 */
public class GongSearchDao {
    private final Context context;

    public GongSearchDao(Context context) {
        this.context = context.getApplicationContext();
    }

    public void deleteAll() {
        // Removes every key in the file at once and writes synchronously.
        context.getSharedPreferences("gong_search_history", Context.MODE_PRIVATE).edit().clear().commit();
    }
}
