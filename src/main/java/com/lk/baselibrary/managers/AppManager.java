package com.lk.baselibrary.managers;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Stack;

/**
 * Keeps the app's created activities in order (the last one is on top) and counts the started
 * ones, so the app knows its top screen and whether it is in the foreground.
 */
public class AppManager implements Application.ActivityLifecycleCallbacks {

    private static final Stack<Activity> activityStack = new Stack<>();
    private static int startedCount;

    public static void register(Application application) {
        activityStack.clear();
        startedCount = 0;
        application.registerActivityLifecycleCallbacks(new AppManager());
    }

    public static Activity getLastActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /** Removes the activity from the stack and finishes it. */
    public static void pop(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public static void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public static void finishAllActivity() {
        for (Activity activity : activityStack) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }

    /** Whether the top activity's simple class name is the given one. */
    public static boolean isCurrentActivity(String simpleName) {
        Activity last = getLastActivity();
        return last != null && last.getClass().getSimpleName().equals(simpleName);
    }

    /** Whether any activity of the app is started (visible). */
    public static boolean isForeground() {
        return startedCount > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activityStack.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount = Math.max(0, startedCount - 1);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activityStack.remove(activity);
    }
}
