package com.baidu.gamesdk;

import android.app.Activity;

/** Stand-in for the Baidu game SDK's ad page (not served): keeps its lifecycle state. */
public class ActivityAdPage {
    public interface Listener {
        void onClose();
    }

    public static String state = "created";

    public ActivityAdPage(Activity activity, Listener listener) {
    }

    public void onResume() {
        state = "resumed";
    }

    public void onPause() {
        state = "paused";
    }

    public void onStop() {
        state = "stopped";
    }

    public void onDestroy() {
        state = "destroyed";
    }
}
