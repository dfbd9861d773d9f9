/*
 * Keeps a process-wide list of registered activities, in registration order, so they can be
 * finished from anywhere. addActivity appends to the end, finishCurrentActivity removes and
 * finishes the last entry, and the finishAll methods empty the list. Before adding and before
 * finishing the current one, entries already finishing or destroyed are dropped, so the last entry
 * is a live activity.
 */
package com.galnevik.zhongzhanenergy.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityUtil {

    /**
     * Created lazily; getInstance is synchronized, so concurrent first calls share one instance.
     */
    private static ActivityUtil instance;
    /**
     * The last element counts as the current activity. The list holds strong references until an
     * entry is removed.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static synchronized ActivityUtil getInstance() {
        if (instance == null) {
            instance = new ActivityUtil();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        purge();
        activities.add(activity);
    }

    public void finishCurrentActivity() {
        purge();
        if (!activities.isEmpty()) {
            // remove returns the dropped activity, so it leaves the list before finish is called.
            activities.remove(activities.size() - 1).finish();
        }
    }

    public void finishAllActivity() {
        // Iterates over a copy, so the loop is unaffected by any change to the list during
        // finish().
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    public void finishAllActivityExcept(Class<?> cls) {
        Iterator<Activity> it = activities.iterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            // Exact class match, so subclasses of cls are finished too. Every instance of cls
            // stays, including one that is already finishing.
            if (activity.getClass() != cls) {
                activity.finish();
                it.remove();
            }
        }
    }

    private void purge() {
        Iterator<Activity> it = activities.iterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            if (activity.isFinishing() || activity.isDestroyed()) {
                it.remove();
            }
        }
    }
}
