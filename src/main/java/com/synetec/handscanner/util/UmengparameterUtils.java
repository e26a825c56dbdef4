/*
 * Builds the key-value map sent with a statistics event, from the signed-in user held by
 * AppContext plus a timestamp.
 */
package com.synetec.handscanner.util;

import com.synetec.handscanner.AppContext;
import com.synetec.handscanner.model.User;

import java.util.HashMap;
import java.util.Map;

/**
 * 统计事件附带的参数：当前用户、公司和时间
 */
public class UmengparameterUtils {

    public static Map<String, String> setParameter() {
        Map<String, String> map = new HashMap<>();
        User user = AppContext.getInstance().getUserBean();
        // Without a user only the time key is present; each user field is passed through
        // StringUtil.ifNull before it is stored.
        if (user != null) {
            map.put("userid", StringUtil.ifNull(user.userid));
            map.put("username", StringUtil.ifNull(user.username));
            map.put("chainname", StringUtil.ifNull(user.chainname));
            map.put("rentid", StringUtil.ifNull(user.rentid));
        }
        map.put("time", MyTimeUtils.getTime1SS());
        return map;
    }
}
