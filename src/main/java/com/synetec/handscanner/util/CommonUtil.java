/*
 * Collects stateless helpers over Android system services: screen and density, installed version,
 * network and Wi-Fi state, a stable device identifier, foreground check, keyboard, clipboard, and
 * drawing a view into a bitmap or PNG file. Each method reads what it needs from the given
 * Context. The only state kept across calls is the device identifier that getDeviceIDMD5 stores in
 * SharedPreferences. Failures mostly turn into defaults (0, empty string, false, empty path)
 * rather than exceptions.
 */
package com.synetec.handscanner.util;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.synetec.handscanner.http.Constant;
import com.synetec.handscanner.http.UrlEncryptionUtil;
import com.synetec.handscannerupdate.interface_modle.IDeviceSucess;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 设备、版本、屏幕等常用方法
 */
public class CommonUtil {

    public static int dip2px(Context context, float dp) {
        return LayoutParamentUtils.dip2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * Looks up this app's own package record; any failure yields null, which the two version
     * getters map to 0 and "" so callers never see null.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    /** 当前用的是 WiFi */
    public static boolean isWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** 当前 WiFi：mac（路由器 BSSID）和 wifiming（名称） */
    public static Map<String, Object> geWifi(Context context) {
        Map<String, Object> map = new HashMap<>();
        String mac = "";
        String name = "";
        // Both values stay empty when not on Wi-Fi, so the map always carries both keys.
        if (isWifi(context)) {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wm == null ? null : wm.getConnectionInfo();
            if (info != null) {
                mac = StringUtil.ifNull(info.getBSSID());
                // getSSID returns a readable name wrapped in double quotes, so the quotes are
                // stripped.
                name = StringUtil.ifNull(info.getSSID()).replace("\"", "");
            }
        }
        map.put("mac", mac);
        map.put("wifiming", name);
        return map;
    }

    /**
     * 设备标识的 MD5：ANDROID_ID，取不到时用第一次生成后保存的随机标识
     */
    public static void getDeviceIDMD5(Context context, IDeviceSucess result) {
        SharedPreferencesHelper helper = new SharedPreferencesHelper(context);
        // A saved identifier wins, so the value stays the same across calls even when ANDROID_ID
        // was missing and a random UUID was used the first time.
        String id = helper.getString(Constant.DEVICEID);
        if (StringUtil.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (StringUtil.isEmpty(id)) {
                id = UUID.randomUUID().toString();
            }
            // Saved right after the first lookup; without it, a device with no ANDROID_ID would
            // get a new random UUID, and a different hash, on every call.
            helper.putString(Constant.DEVICEID, id);
        }
        if (result != null) {
            // The callback runs synchronously on the caller's thread before this method returns,
            // and receives only the UrlEncryptionUtil.md5 value, not the raw identifier.
            result.sucess(UrlEncryptionUtil.md5(id));
        }
    }

    public static boolean isAppOnForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo p : processes) {
            // Matches on process name equal to the package name, so only the app's main process
            // counts, and only at IMPORTANCE_FOREGROUND.
            if (p.processName.equals(context.getPackageName())
                    && p.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    public static void hiddenInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** 复制到剪贴板 */
    public static void copy(String text, Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    /** 把 view 按给定大小画成图片 */
    public static Bitmap saveCurrentImage(View view, int width, int height) {
        // A view not yet laid out at the target size is measured and laid out with exact specs
        // first; without this, a never-shown view has width 0 and draws nothing.
        if (view.getWidth() != width || view.getHeight() != height) {
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, width, height);
        }
        // Bitmap.createBitmap rejects zero sizes, so each side is raised to at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** 把 view 画成图片并存成 PNG，返回文件路径，失败时为 "" */
    public static String saveCurrentImage(View view, int width, int height, String name) {
        Bitmap bitmap = saveCurrentImage(view, width, height);
        // The millisecond suffix, as in name_<millis>.png, keeps repeated saves under the same
        // name from overwriting each other.
        File file = new File(FileManager.getSaveFilePath(), name + "_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            return "";
        }
    }

    /** 通知相册有新图片 */
    public static void updateFileImageview(Context context, File file) {
        // Asks the media scanner to index the file so gallery apps show it.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        context.sendBroadcast(intent);
    }
}
