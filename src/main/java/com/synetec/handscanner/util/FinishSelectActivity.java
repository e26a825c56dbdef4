/*
 * Keeps a process-wide list of open activities behind a lazily created singleton so they can all
 * be closed at once. Adding, removing and the snapshot-and-clear in finishAllActivity are
 * synchronized on the instance. The finish calls themselves run outside the lock, on a copy.
 */
package com.synetec.handscanner.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开着的页面（BaseActivity 创建时加入、销毁时移除），退出程序时全部关闭
 */
public class FinishSelectActivity {
    private static FinishSelectActivity instance;
    private final List<Activity> activities = new ArrayList<>();

    public static synchronized FinishSelectActivity getInstance() {
        if (instance == null) {
            instance = new FinishSelectActivity();
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        // Duplicates are ignored, so re-adding an activity keeps a single entry.
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishAllActivity() {
        List<Activity> copy;
        synchronized (this) {
            // Copying, then clearing, means removeActivity calls that follow each finish touch the
            // cleared list, not the one being iterated.
            copy = new ArrayList<>(activities);
            activities.clear();
        }
        finish(copy);
    }

    /** 关闭这些页面（已在关闭的跳过） */
    public static void finish(List<Activity> list) {
        for (Activity activity : list) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
