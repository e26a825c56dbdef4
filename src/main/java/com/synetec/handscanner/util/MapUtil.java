/*
 * Builds a deep-link URI for one of three map apps and hands it to open(), which launches it in
 * that app's package only. Baidu receives the destination, and an optional start, in its own
 * bd09ll coordinates, and coord_type tells it so. Gaode and Tencent first get coordinates
 * converted by bd09ToGcj02, and they route from the device's current position. A missing app turns
 * into a toast rather than a crash.
 */
package com.synetec.handscanner.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.baidu.mapapi.model.LatLng;

/**
 * 地图导航: opens the Baidu, Gaode (AMap) or Tencent map app on a driving route to the given
 * point (coordinates are Baidu bd09ll). A toast tells when the app is not installed.
 */
public class MapUtil {

    public static void startBaiduMapNavi(Context context, LatLng start, String startName, LatLng end, String endName) {
        StringBuilder uri = new StringBuilder("baidumap://map/direction?");
        // With no start point the whole origin parameter is left out, and its trailing & is added
        // only when it is present, so destination always follows either ? or &.
        if (start != null) {
            uri.append("origin=latlng:").append(start.latitude).append(",").append(start.longitude)
                    .append("|name:").append(Uri.encode(StringUtil.parseEmpty(startName))).append("&");
        }
        // end must not be null because its fields are read directly. Names are URI-encoded because
        // Chinese text, spaces, '|' or '&' would otherwise break the query.
        uri.append("destination=latlng:").append(end.latitude).append(",").append(end.longitude)
                .append("|name:").append(Uri.encode(StringUtil.parseEmpty(endName)))
                .append("&coord_type=bd09ll&mode=driving&src=").append(context.getPackageName());
        open(context, uri.toString(), "com.baidu.BaiduMap", "百度地图");
    }

    public static void startGaoDeNavi(Context context, LatLng end, String endName) {
        double[] gcj = bd09ToGcj02(end.latitude, end.longitude);
        String uri = "amapuri://route/plan/?dlat=" + gcj[0] + "&dlon=" + gcj[1]
                + "&dname=" + Uri.encode(StringUtil.parseEmpty(endName)) + "&dev=0&t=0&sourceApplication=" + context.getPackageName();
        open(context, uri, "com.autonavi.minimap", "高德地图");
    }

    public static void startTencentNavi(Context context, LatLng end, String endName) {
        double[] gcj = bd09ToGcj02(end.latitude, end.longitude);
        String uri = "qqmap://map/routeplan?type=drive&fromcoord=CurrentLocation&tocoord=" + gcj[0] + "," + gcj[1]
                + "&to=" + Uri.encode(StringUtil.parseEmpty(endName)) + "&referer=" + context.getPackageName();
        open(context, uri, "com.tencent.map", "腾讯地图");
    }

    private static void open(Context context, String uri, String pkg, String appName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Restricting the intent to one package means a missing app raises
        // ActivityNotFoundException instead of opening some other handler for the URI.
        intent.setPackage(pkg);
        // NEW_TASK lets startActivity work when context is not an Activity, such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast(context, "请先安装" + appName);
        }
    }

    /** Baidu bd09 to the gcj02 coordinates that Gaode and Tencent use. */
    private static double[] bd09ToGcj02(double lat, double lng) {
        double xPi = Math.PI * 3000.0 / 180.0;
        double x = lng - 0.0065, y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * xPi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * xPi);
        // Latitude comes first and longitude second, which matches how callers read gcj[0] and
        // gcj[1] into the URIs.
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }
}
