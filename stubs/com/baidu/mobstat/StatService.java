// Stand-in for the Baidu mobile statistics SDK (com.baidu.mobstat.StatService): no statistics
// service is reachable here, so events are only written to the device log.
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class StatService {

    public static void onEvent(Context context, String eventId, String label, int acc, Map<String, String> attributes) {
        Log.i("StatService", "event " + eventId + " label " + label + " x" + acc + " " + attributes);
    }
}
