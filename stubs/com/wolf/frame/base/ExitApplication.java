/*
 * Stand-in for the app framework's com.wolf.frame.base.ExitApplication (no registry serves it).
 * Written from the project's callers: Act_Main closes the app with getInstance().exit().
 */
package com.wolf.frame.base;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the app's open screens. BaseActivity adds each screen when it is created and removes it
 * when it is destroyed, so exit() can finish all of them.
 */
public class ExitApplication {

    private static ExitApplication instance;

    private final List<Activity> activities = new ArrayList<>();

    private ExitApplication() {
    }

    public static synchronized ExitApplication getInstance() {
        if (instance == null) {
            instance = new ExitApplication();
        }
        return instance;
    }

    synchronized void addActivity(Activity activity) {
        // Screens of an earlier Application instance can never be shown again; drop them.
        Iterator<Activity> iterator = activities.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getApplication() != activity.getApplication()) {
                iterator.remove();
            }
        }
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every open screen. Each one removes itself again in its onDestroy.
     */
    public void exit() {
        List<Activity> open;
        synchronized (this) {
            open = new ArrayList<>(activities);
        }
        for (Activity activity : open) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Whether one of the open screens of context's application is started (visible), i.e. the
     * app is in the foreground. Read by SystemTool.isForeground.
     */
    public synchronized boolean hasVisibleScreen(Context context) {
        Context application = context.getApplicationContext();
        for (Activity activity : activities) {
            if (activity.getApplication() == application
                    && activity instanceof LifecycleOwner
                    && ((LifecycleOwner) activity).getLifecycle().getCurrentState()
                    .isAtLeast(Lifecycle.State.STARTED)) {
                return true;
            }
        }
        return false;
    }
}
