package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for GeTui's push service (not served): initialize gives the app a client id, kept in
 * its preferences, and the service keeps whether push is on.
 */
public class PushManager {
    private static PushManager instance;

    public static PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("getui", Context.MODE_PRIVATE);
    }

    public void initialize(Context context) {
        if (getClientid(context) == null) {
            prefs(context).edit().putString("cid", UUID.randomUUID().toString().replace("-", "")).apply();
        }
    }

    public String getClientid(Context context) {
        return prefs(context).getString("cid", null);
    }

    public void turnOnPush(Context context) {
        prefs(context).edit().putBoolean("push", true).apply();
    }

    public void turnOffPush(Context context) {
        prefs(context).edit().putBoolean("push", false).apply();
    }

    public boolean isPushTurnedOn(Context context) {
        return prefs(context).getBoolean("push", true);
    }
}
