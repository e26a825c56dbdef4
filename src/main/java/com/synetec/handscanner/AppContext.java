/*
 * Holds app-wide state: a thread-safe key-value cache, the current User, and a list of recorded
 * Activities. getInstance resolves the running Application by reflection. When the running
 * Application is not an AppContext, it builds a detached fallback AppContext wrapping that
 * Application. Lists of Activities are copied under the lock and then passed to
 * FinishSelectActivity outside the lock.
 */
package com.synetec.handscanner;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.synetec.handscanner.db.DataUtil;
import com.synetec.handscanner.model.User;
import com.synetec.handscanner.util.FinishSelectActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 应用全局：内存中的键值缓存、当前用户、打开过的页面
 */
public class AppContext extends Application {
    /**
     * Set by onCreate, or lazily by getInstance; getInstance is synchronized so concurrent first
     * calls agree on one object.
     */
    private static AppContext instance;

    private final Map<String, Object> cache = new ConcurrentHashMap<>();
    private final List<Activity> activities = new ArrayList<>();
    private User userBean;
    /**
     * Marks an instance made by getInstance rather than by the system; such an instance never runs
     * onCreate.
     */
    private boolean fallback;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Set up here because MyUILUtils requires the ImageLoader to be initialised first; a
        // fallback instance skips this step.
        new com.synetec.handscanner.image.ImageLoader(this); // 初始化图片加载（MyUILUtils 要求已初始化）
    }

    /**
     * 在 onCreate 之前（或应用类不是本类时）也能用：取运行中的 Application 作底层 Context
     */
    public static synchronized AppContext getInstance() {
        // A fallback whose base is no longer the running Application is dropped, so it gets
        // rebuilt against the current one.
        if (instance != null && instance.fallback && currentApplication() != instance.getBaseContext()) {
            instance = null;
        }
        if (instance == null) {
            Context app = currentApplication();
            if (app instanceof AppContext) {
                instance = (AppContext) app;
            } else {
                // attachBaseContext is skipped when reflection returned null, so getBaseContext
                // stays null and getUserBean then returns null.
                AppContext fallback = new AppContext();
                fallback.fallback = true;
                if (app != null) {
                    fallback.attachBaseContext(app);
                }
                instance = fallback;
            }
        }
        return instance;
    }

    private static Context currentApplication() {
        try {
            // Calls the hidden static ActivityThread.currentApplication through reflection; any
            // exception, such as the method being missing, gives null.
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    /** 最近打开的页面，没有时为应用本身 */
    public static Context getCurrentContext() {
        AppContext app = getInstance();
        synchronized (app.activities) {
            if (!app.activities.isEmpty()) {
                // The most recently added Activity that is still recorded; entries leave only
                // through clearActivity or finishActivity.
                return app.activities.get(app.activities.size() - 1);
            }
        }
        return app;
    }

    public Object get(String key) {
        // ConcurrentHashMap rejects null keys and null values, hence the guards here and in put.
        return key == null ? null : cache.get(key);
    }

    /** 值为 null 时移除该键 */
    public void put(String key, Object value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            cache.remove(key);
        } else {
            cache.put(key, value);
        }
    }

    /** 当前用户，内存中没有时取本地保存的 */
    public User getUserBean() {
        // Loaded once from DataUtil and then cached in memory; setUserBean(null) causes the next
        // call to read storage again.
        if (userBean == null && getBaseContext() != null) {
            userBean = DataUtil.findCurrentUser(this);
        }
        return userBean;
    }

    public void setUserBean(User user) {
        this.userBean = user;
    }

    public void addActivity(Activity activity) {
        synchronized (activities) {
            // Adding the same Activity twice is ignored, so it appears at most once.
            if (activity != null && !activities.contains(activity)) {
                activities.add(activity);
            }
        }
    }

    /** 关闭记录的全部页面 */
    public void clearActivity() {
        List<Activity> copy;
        synchronized (activities) {
            // The list is copied and emptied under the lock, so FinishSelectActivity runs without
            // holding it.
            copy = new ArrayList<>(activities);
            activities.clear();
        }
        FinishSelectActivity.finish(copy);
    }

    /** 关闭记录中属于该类的页面 */
    public void finishActivity(Class<?> cls) {
        List<Activity> found = new ArrayList<>();
        synchronized (activities) {
            for (Activity activity : activities) {
                // An exact class match: instances of subclasses of cls stay recorded and open.
                if (activity.getClass().equals(cls)) {
                    found.add(activity);
                }
            }
            activities.removeAll(found);
        }
        FinishSelectActivity.finish(found);
    }
}
