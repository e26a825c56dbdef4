/*
 * Offers two ways to get a position: a one-off read of the platform's cached fixes, and a
 * repeating Baidu location client whose updates go to a BaseActivity.BaseResult through
 * MyLocationListenner. The static sClient keeps the most recent client, so starting a new listener
 * stops the earlier one.
 */
package com.synetec.handscanner.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.synetec.handscanner.ui.BaseActivity;

public class LocationUtils {

    private static LocationClient sClient;

    ///////////////////////////////获取经纬度//////////////////////////////////////////

    public static Location  getLocation(Context context){
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Prefers the cached GPS fix and falls back to the network provider; the result is null
        // when neither has a fix, and a SecurityException is thrown if location permission is
        // missing.
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null ){
             location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        return location;
    }

    /**
     * 百度地图定位
     */
    public static void ListenerLocation(Context context,BaseActivity.BaseResult result){

        if (sClient != null) {
            sClient.stop();
        }
        // Using the application context keeps the long-lived client from holding on to the calling
        // Activity.
        LocationClient client = new LocationClient(context.getApplicationContext());// 声明LocationClient类
        sClient = client;
        client.registerLocationListener(new MyLocationListenner(result));// 注册监听函数
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll");// 设置坐标类型
        option.setIsNeedAddress(true);
        // A span of 60000 ms makes the client request a fix once a minute until the next call
        // stops it.
        int span = 60000;
        option.setScanSpan(span);// 设置发起定位请求的间隔时间为60000ms
        client.setLocOption(option);
        client.start();
    }
}
