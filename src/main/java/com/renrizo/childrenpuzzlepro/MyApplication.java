package com.renrizo.childrenpuzzlepro;

import android.app.Activity;
import android.app.Application;

import java.util.LinkedList;
import java.util.List;

/**
 * Keeps the app's activities, so that exit() can finish them all.
 */
public class MyApplication extends Application {
    private static final List<Activity> activities = new LinkedList<Activity>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * Finishes every activity kept, then ends the process.
     */
    public static void exit() {
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
