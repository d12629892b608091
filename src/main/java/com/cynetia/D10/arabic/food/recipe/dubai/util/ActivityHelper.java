/*
 * Static registry of created Activities plus the latest application Context; every access is
 * synchronized on the class, so all callers see one consistent list.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.util;

import android.app.Activity;
import android.content.Context;

import java.util.LinkedList;

/**
 * Keeps the app's screens as they are created, so the exit path can finish them all, and the
 * application Context for callers that have none.
 */
public final class ActivityHelper {

    private static final LinkedList<Activity> activities = new LinkedList<Activity>();
    private static Context context;

    private ActivityHelper() {
    }

    public static synchronized void addActivity(Activity activity) {
        activities.add(activity);
        // Each registration replaces the stored Context, so getContext returns null until the
        // first addActivity.
        context = activity.getApplicationContext();
    }

    public static synchronized Context getContext() {
        return context;
    }

    /** Finishes every registered screen. */
    public static synchronized void finishAll() {
        for (Activity activity : activities) {
            activity.finish();
        }
        // Only this clear removes entries; activities finished in other ways stay listed until it
        // runs.
        activities.clear();
    }
}
