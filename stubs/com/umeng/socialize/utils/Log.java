// Stand-in for the Umeng share SDK's log helper (com.umeng.socialize.utils.Log).
package com.umeng.socialize.utils;

public class Log {

    public static void e(String msg) {
        android.util.Log.e("umengsocial", String.valueOf(msg));
    }
}
