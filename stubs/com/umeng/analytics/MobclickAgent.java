// Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent): no analytics
// service is reachable here, so events are only written to the device log.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        Log.i("MobclickAgent", "event " + eventId + " " + map);
    }

    /**
     * Only logs, where the Umeng SDK saves unsent statistics here.
     */
    public static void onKillProcess(Context context) {
        Log.i("MobclickAgent", "kill process");
    }
}
