package com.baidu.gamesdk;

import android.app.Activity;

/** Stand-in for the Baidu game SDK's analytics (not served): keeps its lifecycle state. */
public class ActivityAnalytics {
    public static String state = "created";

    public ActivityAnalytics(Activity activity) {
    }

    public void onResume() {
        state = "resumed";
    }

    public void onPause() {
        state = "paused";
    }
}
