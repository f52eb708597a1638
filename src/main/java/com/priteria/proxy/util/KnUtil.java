/*
 * Small Android helpers: one reads application meta-data from the manifest, the other shows a
 * short toast.
 */
package com.priteria.proxy.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

public class KnUtil {

    /**
     * manifest中application的meta-data, 没有时为""
     */
    public static String getMetaData(Context context, String key) {
        try {
            Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            // Calling toString makes non-string meta-data work too, so an integer 100 comes back
            // as "100". A missing key and a missing package both end in the empty string.
            if (meta != null && meta.get(key) != null) {
                return meta.get(key).toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getChannle(Activity activity) {
        return getMetaData(activity, "KN_CHANNEL");
    }

    /**
     * Shows the toast for Toast.LENGTH_SHORT; must be called on the UI thread.
     */
    public static void ShowTips(Activity activity, String tips) {
        Toast.makeText(activity, tips, Toast.LENGTH_SHORT).show();
    }
}
