/*
 * Stores the logged-in User as JSON in private SharedPreferences, where adding, reading and
 * clearing all share one file and one key. GsonUtil serialises the User and parses it back.
 */
package com.synetec.handscanner.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.synetec.handscanner.http.Constant;
import com.synetec.handscanner.model.User;
import com.synetec.handscanner.util.GsonUtil;

/**
 * 当前登录用户：以 JSON 存在 SharedPreferences 文件 "USER_KEY" 的键 "USER_KEY" 下
 */
public class DataUtil {

    private static SharedPreferences prefs(Context context) {
        // Uses the application context, so storage does not depend on which screen calls this.
        return context.getApplicationContext().getSharedPreferences(Constant.USER_KEY, Context.MODE_PRIVATE);
    }

    public static void addUser(Context context, User user) {
        if (user == null) {
            // A null user leaves the saved user unchanged instead of erasing it; clearCurrentUser
            // is the way to erase it.
            return;
        }
        // commit() writes synchronously before returning; its boolean result is not checked.
        prefs(context).edit().putString(Constant.USER_KEY, GsonUtil.converToJson(user)).commit();
    }

    public static User findCurrentUser(Context context) {
        if (context == null) {
            return null;
        }
        // A missing entry passes null to GsonUtil.getPerson.
        return GsonUtil.getPerson(prefs(context).getString(Constant.USER_KEY, null), User.class);
    }

    public static void clearCurrentUser(Context context) {
        prefs(context).edit().remove(Constant.USER_KEY).commit();
    }
}
