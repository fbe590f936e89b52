/*
 * Keeps open activities in one static list that addActivity and removeActivity update, so
 * removeAllActivity can finish each one not already finishing and then empty the list.
 */
package com.brivotra.photohandler.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the picker's open activities so that they can all be closed together.
 */
public class ActivityManager {
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static void removeAllActivity() {
        // Loops over a copy, so the live list can change while activities finish without breaking
        // the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
