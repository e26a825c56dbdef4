/*
 * Runtime permission helper built on static state. requestPermission stores one result listener in
 * a static field and asks the system only for permissions that are not yet granted. The hosting
 * Activity has to forward its onRequestPermissionsResult call to the static method here, which
 * passes the outcome to that stored listener. checkPermission wraps this: it reports success
 * through HasPermissionListener, and on denial builds a message naming the refused permissions
 * and, outside the main activity, shows a dialog that can open the app's settings page. Only one
 * request can be pending, since each new call replaces the stored listener.
 */
package com.synetec.handscanner.util;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.synetec.fiveshuttlebus.MainFiveShuttleBusActivity;
import com.synetec.handscannerupdate.interface_modle.DialogUtilsClickInterface;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 权限管理类
 */
public class PermissionManger {
    /**
     * This request code is sent to the system and matched in onRequestPermissionsResult; results
     * with any other code are ignored.
     */
    public static final int REQUEST_CODE_PERMISSION = 0X06;
    static Dialog dialog;
    private static PermissionManger permissionManger;
    /**
     * Holds only the most recent listener. If a second request starts before the first result
     * arrives, the first result goes to the second listener.
     */
    private static PermissionResultListener mPermissionResultListener;

    /**
     * Lazily creates one shared instance. The activity argument is not used, and every other
     * member is static.
     */
    public static PermissionManger getInstance(Activity mActivity) {
        if (permissionManger == null) {
            permissionManger = new PermissionManger();
        }
        return permissionManger;
    }

    /**
     * Returns true when a system request was launched, and false when everything was already
     * granted; in that case no result callback follows.
     */
    public static boolean requestPermission(Activity mActivity, String[] permissions, PermissionResultListener permissionResultListener) {
        mPermissionResultListener = permissionResultListener;
        if (!checkPermissions(mActivity, permissions)) {
            List<String> mPermissionList = getDeniedPermissions(mActivity, permissions);
            ActivityCompat.requestPermissions(mActivity, mPermissionList.toArray(new String[mPermissionList.size()]), REQUEST_CODE_PERMISSION);
            return true;
        } else {
            return false;
        }

    }

    /**
     * Collects the permissions that are not granted, plus any for which the system says a
     * rationale should be shown.
     */
    private static List<String> getDeniedPermissions(Activity mActivity, String[] permissions) {
        List<String> mPermissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permission)) {
                mPermissionList.add(permission);
            }
        }
        return mPermissionList;
    }

    /**
     * 检查权限是否全部允许
     *
     * @param permissions 需要检查的权限
     */
    private static boolean checkPermissions(Activity mActivity, String... permissions) {
        // Before Android 6.0 (API 23) permissions are granted at install time, so there is nothing
        // to ask.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 检查权限
     *
     * @param mActivity               用来申请权限的activity
     * @param permissionType          申请的权限类型
     * @param permissions             申请的权限
     * @param hasPermissionListener 申请权限的回调
     */
    public static void checkPermission(final Activity mActivity, final String permissionType, String permissions[], final HasPermissionListener hasPermissionListener) {
        // The listener is held weakly for the immediate callback; the request result callback keeps
        // a strong reference so it survives until the system dialog returns.
        final WeakReference<HasPermissionListener> weakReference = new WeakReference<>(hasPermissionListener);

        // This anonymous listener replaces the stored one, and runs only when the Activity
        // forwards its result to onRequestPermissionsResult.
        boolean hasPermission = requestPermission(mActivity, permissions, new PermissionResultListener() {
            @Override
            public void permissionSuccess(String[] permissions) {
                if (hasPermissionListener != null) {
                    hasPermissionListener.onHasPermission(permissionType);
                }
            }

            @Override
            public void permissionFail(String[] permissions) {
                final String content = getContentTip(permissions);
                //主界面拒绝权限后不显示对话框
                if (!(mActivity instanceof MainFiveShuttleBusActivity)) {
                    // The dialog is kept in the static field so the click handler below can reach
                    // it. sucess dismisses it only while it is showing and the activity is not
                    // finishing; cancle opens the app settings page.
                    dialog = DialogUtil.getConfirmDialogCancleOnClick(mActivity, content, "取消", "立即前往", new DialogUtilsClickInterface() {
                        @Override
                        public void sucess() {
                            if (dialog != null && dialog.isShowing() && !mActivity.isFinishing()) {
                                dialog.dismiss();
                            }
                        }

                        @Override
                        public void cancle() {
                            startAppSettings(mActivity);
                        }
                    }, false);
                }
            }
        });

        // Already granted: the callback gets permissionType, as after a granted request.
        if (!hasPermission) {
            if (weakReference != null && weakReference.get() != null) {
                weakReference.get().onHasPermission(permissionType);
            }
        }
    }

    /**
     * 提示文言
     */
    private static String getContentTip(String[] permissions) {
        String content = "";
        // A single permission gets its own full sentence. A permission outside the five listed
        // leaves the text empty.
        if (permissions.length == 1) {
            switch (permissions[0]) {
                case Manifest.permission.CAMERA:
                    content = "您已禁止了相机权限，无法打开相机，请先前往开启权限！";
                    break;
                case Manifest.permission.RECORD_AUDIO:
                    content = "您已禁止了录音权限，请前往开启权限！";
                    break;
                case Manifest.permission.CALL_PHONE:
                    content = "您已禁止了电话权限，无法拨打电话，请先前往开启权限！";
                    break;
                case Manifest.permission.ACCESS_FINE_LOCATION:
                    content = "您已禁止了定位权限，无法获取当前位置，请先前往开启权限！";
                    break;
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    content = "您已禁止了读写权限，请前往开启权限！";
                    break;
            }
        } else {
            content = "您已禁止了";
            // Each known permission adds its name and a 、 separator. The last separator is then
            // cut off and the closing phrase appended, so CAMERA and CALL_PHONE give
            // 您已禁止了相机权限、电话权限，请前往开启权限！. Unknown entries add nothing.
            for (String str : permissions) {
                if (str.equals(Manifest.permission.CAMERA)) {
                    content = content + "相机权限、";
                    continue;
                }
                if (str.equals(Manifest.permission.RECORD_AUDIO)) {
                    content = content + "录音权限、";
                    continue;
                }
                if (str.equals(Manifest.permission.CALL_PHONE)) {
                    content = content + "电话权限、";
                    continue;
                }
                if (str.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    content = content + "定位权限、";
                    continue;
                }
                if (str.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    content = content + "读写权限、";
                    continue;
                }
            }
            content = content.substring(0, content.length() - 1);
            content = content + "，请前往开启权限！";
        }
        return content;
    }


    /**
     * Must be called from the Activity's own onRequestPermissionsResult. One denied entry is
     * enough to report failure, and both outcomes receive the full permissions array from the
     * system.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE_PERMISSION) {
            Log.e("mPermissionResultListener=",""+mPermissionResultListener);
            if (!verifyPermissions(grantResults)) {
                if (mPermissionResultListener != null) {
                    mPermissionResultListener.permissionFail(permissions);
                }
            } else {
                if (mPermissionResultListener != null) {
                    mPermissionResultListener.permissionSuccess(permissions);
                }
            }
        }
    }

    /**
     * An empty result array, as when a request is interrupted, counts as not granted.
     */
    private static boolean verifyPermissions(int[] result) {
        if (result == null || result.length == 0) {
            return false;
        }
        for (int res : result) {
            if (res != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


    /**
     * 启动应用的设置
     */
    public static void startAppSettings(Activity mActivity) {
        // Opens the system details page for this app, where the user can turn the refused
        // permissions on.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + mActivity.getPackageName()));
        mActivity.startActivity(intent);
    }

    /**
     * Receives the permissionType string given to checkPermission, both when access was already
     * granted and when it is granted after a request.
     */
    public interface HasPermissionListener {
        void onHasPermission(String permissionType);
    }

    /**
     * 权限申请回调接口
     */
    public interface PermissionResultListener {
        void permissionSuccess(String[] permissions);

        /**
         * Called with all the requested permissions when at least one was refused.
         */
        void permissionFail(String[] permissions);
    }
}
