// Stand-in for the Baidu location SDK's client (com.baidu.location.LocationClient). There is no
// location device here: a started client delivers no fix of its own. A fix handed in through
// handIn(...) (e.g. by a test) goes to the listeners of every started client, and is delivered
// again to clients started later.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static final List<LocationClient> started = new ArrayList<>();
    private static BDLocation lastFix;

    private final List<BDLocationListener> listeners = new ArrayList<>();
    /**
     * The option is only kept for getLocOption: scan span, GPS and address settings change nothing
     * here, whereas the Baidu client uses them for its requests, such as repeating one every
     * scanSpan milliseconds.
     */
    private LocationClientOption option = new LocationClientOption();

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void start() {
        synchronized (started) {
            if (!started.contains(this)) started.add(this);
        }
        if (lastFix != null) deliver(lastFix);
    }

    public void stop() {
        synchronized (started) {
            started.remove(this);
        }
    }

    public boolean isStarted() {
        synchronized (started) {
            return started.contains(this);
        }
    }

    /** Hands a fix in, as the location device would; it reaches every started client's listeners. */
    public static void handIn(BDLocation fix) {
        lastFix = fix;
        List<LocationClient> copy;
        synchronized (started) {
            copy = new ArrayList<>(started);
        }
        for (LocationClient c : copy) c.deliver(fix);
    }

    private void deliver(final BDLocation fix) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (BDLocationListener l : new ArrayList<>(listeners)) l.onReceiveLocation(fix);
        });
    }
}
