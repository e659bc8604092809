/*
 * Keeps a process-wide list of live activities in push order, so the last element is the top of
 * the stack. push finishes any earlier activity of the same class before appending the new one,
 * but the finished one's entry stays in the list until remove is called for it. Lookups compare
 * class names against each activity's component name. startActivityOnTop launches a new screen
 * from whatever peek returns.
 */
package com.telvolin.common;

import android.app.Activity;
import android.content.Intent;

import com.telvolin.Logger;

import java.util.ArrayList;

public class ActivityStack {
    /**
     * Created lazily by getInstance on its first call, with no locking.
     */
    private static ActivityStack instance;
    private ArrayList<Activity> activities;

    private ActivityStack() {
        activities = new ArrayList<Activity>();
    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    /**
     * Scans from the bottom, so when two entries share a class the oldest is returned; a null name
     * or no match gives null.
     */
    public Activity findActivityByClassName(String className) {
        if (className != null) {
            for (int i = 0; i < activities.size(); i++) {
                Activity activity = activities.get(i);

                if (activity != null) {
                    if (activity.getComponentName().getClassName().equals(className))
                        return activity;
                }
            }
            return null;
        } else return null;
    }

    public void push(Activity activity) {
        // Uses the runtime class name, which the lookup compares with
        // getComponentName().getClassName().
        Activity existActivity = findActivityByClassName(activity.getClass().getName());
        if (existActivity != null) {
            existActivity.finish();
        }
        activities.add(activity);
    }

    /**
     * Does nothing when the stack is empty.
     */
    public void startActivityOnTop(Class target) {
        Activity topActivity = peek();
        if (topActivity != null) {
            Logger.logDebug("TopActivity=" + topActivity.getClass().getName());
            Intent intent = new Intent(topActivity, target);
            topActivity.startActivity(intent);
        }
    }

    public Activity peek() {
        return activities.size() > 0 ? activities.get(activities.size() - 1) : null;
    }

    public void remove(Activity activity) {
        if (activities.contains(activity)) {
            activities.remove(activity);
        }
    }

    public void finishByClass(Class clazz) {
        Activity findActivity = findActivityByClassName(clazz.getName());
        if (findActivity != null) findActivity.finish();
    }

    public int size() {
        return activities.size();
    }

    /**
     * Pops from the top down, so activities finish newest first and the list ends empty even when
     * some entries are null.
     */
    public void finishAll() {
        while (activities.size() > 0) {
            Activity activity = activities.remove(activities.size() - 1);
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
