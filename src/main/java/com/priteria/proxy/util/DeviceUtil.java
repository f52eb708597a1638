/*
 * Static device queries that share one Context saved by init, which KNSDKProxy.init calls. Any
 * method called before init throws NullPointerException on mContext.
 */
package com.priteria.proxy.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * 设备信息; init保存的Context供各静态方法使用
 */
public class DeviceUtil {
    private static Context mContext;

    public static void init(Context context) {
        // The application context is kept so that this static field does not hold on to an
        // Activity after it is destroyed.
        mContext = context.getApplicationContext();
    }

    public static String getMacAddress() {
        WifiManager wifi = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        return wifi.getConnectionInfo().getMacAddress();
    }

    public static String getDeviceId() {
        try {
            TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            return tm.getDeviceId();
        } catch (SecurityException e) {
            KnLog.e("getDeviceId " + e);
            return "";
        }
    }

    public static String getPhoneType() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * "wifi", "mobile", 没有网络时为""
     */
    public static String getNetWorkType() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "";
        }
        // Any connected network that is not TYPE_WIFI, ethernet included, reports "mobile".
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }
}
