/*
 * Each call only records its name and arguments in calls and prints them; nothing is sent
 * anywhere, and the config getters hand back the default they are given.
 */
package com.dataeye.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stands in for the DataEye analytics SDK (not served by any registry): each call is recorded in
 * calls with its arguments, e.g. "DCAccount.login[acc-1]", and printed. Getters return the
 * default passed in; getUID returns one UUID made here.
 */
public class DCAgent {
    public static final List<String> calls = new ArrayList<String>();
    /**
     * The UID is made once when the class loads, so every getUID call in one run returns the same
     * value, whatever Context is passed.
     */
    private static final String UID = UUID.randomUUID().toString();

    /** Records the calling method as "Class.method[args]". */
    static void rec(Object... a) {
        // Frame 0 is rec itself and frame 1 is the stub method that called it, so rec must be
        // called directly from each public method; a call through a helper would record the
        // helper's name.
        StackTraceElement e = new Throwable().getStackTrace()[1];
        // The regex drops everything up to the last '.' or '$', so
        // "com.dataeye.android.DCAgent$DCLevels" becomes "DCLevels", and top-level calls show as
        // "DCAgent.pushData[...]".
        String call = e.getClassName().replaceAll(".*[.$]", "") + "." + e.getMethodName() + Arrays.toString(a);
        System.out.println("DataEye <- " + call);
        calls.add(call);
    }

    public static void pushData(String data) { rec(data); }
    public static void reportError(String title, String error) { rec(title, error); }
    public static void reportError(String title, Map<String, String> m) { rec(title, m); }
    public static void setVersion(String v) { rec(v); }
    public static void setUploadInterval(int s) { rec(s); }
    public static void uploadNow() { rec(); }
    public static String getUID(Context c) { rec(c); return UID; }

    public static class DCAccount {
        public static void login(String id) { rec(id); }
        public static void logout() { rec(); }
        public static void setLevel(int l) { rec(l); }
        public static void addTag(String t, String sub) { rec(t, sub); }
        public static void removeTag(String t, String sub) { rec(t, sub); }
    }

    public static class DCLevels {
        public static void begin(String id) { rec(id); }
        public static void complete(String id) { rec(id); }
        public static void fail(String id, String why) { rec(id, why); }
    }

    public static class DCTask {
        public static void begin(String id, int type) { rec(id, type); }
        public static void complete(String id) { rec(id); }
        public static void fail(String id, String why) { rec(id, why); }
    }

    public static class DCItem {
        public static void buy(String id, String type, int n, long cost, String cur, String point) { rec(id, type, n, cost, cur, point); }
        public static void get(String id, String type, int n, String why) { rec(id, type, n, why); }
        public static void consume(String id, String type, int n, String why) { rec(id, type, n, why); }
        public static void buyInLevel(String id, String type, int n, long cost, String cur, String point, String lv) { rec(id, type, n, cost, cur, point, lv); }
        public static void getInLevel(String id, String type, int n, String why, String lv) { rec(id, type, n, why, lv); }
        public static void consumeInLevel(String id, String type, int n, String why, String lv) { rec(id, type, n, why, lv); }
    }

    public static class DCCoin {
        public static void setCoinNum(long total, String type) { rec(total, type); }
        public static void gain(String why, String type, long n, long total) { rec(why, type, n, total); }
        public static void lost(String why, String type, long n, long total) { rec(why, type, n, total); }
        public static void gainInLevel(String why, String type, long n, long total, String lv) { rec(why, type, n, total, lv); }
        public static void lostInLevel(String why, String type, long n, long total, String lv) { rec(why, type, n, total, lv); }
    }

    public static class DCVirtualCurrency {
        public static void paymentSuccess(String order, double amount, String cur, String payType) { rec(order, amount, cur, payType); }
        public static void paymentSuccessInLevel(String order, double amount, String cur, String payType, String lv) { rec(order, amount, cur, payType, lv); }
    }

    public static class DCEvent {
        public static void onEvent(String id) { rec(id); }
        public static void onEvent(String id, String label) { rec(id, label); }
        public static void onEvent(String id, Map<String, String> m) { rec(id, m); }
        public static void onEventCount(String id, int n) { rec(id, n); }
        public static void onEventDuration(String id, long d) { rec(id, d); }
        public static void onEventDuration(String id, String label, long d) { rec(id, label, d); }
        public static void onEventDuration(String id, Map<String, String> m, long d) { rec(id, m, d); }
        public static void onEventBegin(String id) { rec(id); }
        public static void onEventBegin(String id, Map<String, String> m) { rec(id, m); }
        public static void onEventBegin(String id, Map<String, String> m, String flag) { rec(id, m, flag); }
        public static void onEventEnd(String id) { rec(id); }
        public static void onEventEnd(String id, String flag) { rec(id, flag); }
        public static void onEventBeforeLogin(String id, Map<String, String> m, long d) { rec(id, m, d); }
    }

    public interface DCConfigParamsUpdateListener {
        void callBack();
    }

    public static class DCConfigParams {
        public static void setUpdateListener(DCConfigParamsUpdateListener l) { rec(l); }
        public static void update() { rec(); }
        public static String getParameterString(String k, String def) { rec(k, def); return def; }
        public static int getParameterInt(String k, int def) { rec(k, def); return def; }
        public static long getParameterLong(String k, long def) { rec(k, def); return def; }
        public static boolean getParameterBoolean(String k, boolean def) { rec(k, def); return def; }
    }

    public static class DCCardsGame {
        public static void play(String room, String type, String cur, long n, long tax, long left) { rec(room, type, cur, n, tax, left); }
        public static void lost(String room, String type, String cur, long n, long left) { rec(room, type, cur, n, left); }
        public static void gain(String room, String type, String cur, long n, long left) { rec(room, type, cur, n, left); }
    }
}
