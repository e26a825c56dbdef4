/*
 * Receives Baidu location fixes, caches longitude, latitude and address in the AppContext
 * singleton under fixed keys, then reports success to the optional BaseResult callback. A null fix
 * reports failure and leaves the cached values untouched.
 */
package com.synetec.handscanner.util;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.synetec.handscanner.AppContext;
import com.synetec.handscanner.ui.BaseActivity;

/**
 * 定位结果：经纬度和地址放进 AppContext（"longitude"、"latitude"、"addsress"），再通知页面
 */
public class MyLocationListenner implements BDLocationListener {
    private final BaseActivity.BaseResult result;

    public MyLocationListenner(BaseActivity.BaseResult result) {
        this.result = result;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location == null) {
            if (result != null) {
                result.failue();
            }
            return;
        }
        AppContext.getInstance().put("longitude", location.getLongitude());
        AppContext.getInstance().put("latitude", location.getLatitude());
        // Readers must look this up under the exact key "addsress". A missing address is stored as
        // "", not null.
        AppContext.getInstance().put("addsress", StringUtil.parseEmpty(location.getAddrStr()));
        if (result != null) {
            result.sucess(location);
        }
    }
}
