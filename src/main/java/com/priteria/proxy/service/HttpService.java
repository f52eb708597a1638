/*
 * Builds form parameters for the game server's login, order, push-data and activation endpoints.
 * Each request goes, together with the caller's listener, to CommonAsyncTask through the shared
 * post helper. None of the methods returns anything, so a server answer can reach the caller only
 * through that listener.
 */
package com.priteria.proxy.service;

import android.app.Activity;

import com.priteria.proxy.KnData;
import com.priteria.proxy.bean.KnPayInfo;
import com.priteria.proxy.bean.KnUser;
import com.priteria.proxy.listener.BaseListener;
import com.priteria.proxy.task.CommonAsyncTask;

import java.util.HashMap;
import java.util.Map;

/**
 * 游戏服务器的接口. 服务器地址取系统属性 kn.server.url
 */
public class HttpService {

    private static void post(Activity activity, String path, Map<String, String> params, BaseListener listener) {
        // The path is appended with no separator added, so a property value ending in a slash
        // produces a double slash in the URL.
        String url = System.getProperty("kn.server.url", "http://127.0.0.1:8686") + path;
        new CommonAsyncTask(activity, url, listener).execute(params);
    }

    private static Map<String, String> toParams(Map<String, Object> data) {
        Map<String, String> params = new HashMap<String, String>();
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            // String.valueOf turns a null value into the text "null" and a number into its decimal
            // form, so level 12 becomes "12".
            params.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return params;
    }

    /**
     * 登录验证, data为渠道的sessionid和uid的JSON
     */
    public static void doLogin(Activity activity, String data, BaseListener listener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("data", data);
        post(activity, "/login", params, listener);
    }

    /**
     * 向游戏服务器申请订单号
     */
    public static void applyOrder(Activity activity, KnPayInfo payInfo, BaseListener listener) {
        Map<String, String> params = new HashMap<String, String>();
        KnUser user = KnData.getInstance().getKnUser();
        // With no user stored in KnData, open_id and sid are left out of the request rather than
        // sent empty.
        if (user != null) {
            params.put("open_id", user.getOpenId());
            params.put("sid", user.getSid());
        }
        params.put("product_id", payInfo.getProductId());
        params.put("product_name", payInfo.getProductName());
        params.put("coin_name", payInfo.getCoinName());
        // Unset ints are sent as "0"; unset string fields go into the map as null values.
        params.put("coin_rate", String.valueOf(payInfo.getCoinRate()));
        params.put("price", String.valueOf(payInfo.getPrice()));
        params.put("cp_order_no", payInfo.getOrderNo());
        post(activity, "/order", params, listener);
    }

    public static void doPushData(Activity activity, Map<String, Object> data, BaseListener listener) {
        post(activity, "/pushdata", toParams(data), listener);
    }

    public static void doPushActivation(Activity activity, Map<String, Object> data, BaseListener listener) {
        post(activity, "/activation", toParams(data), listener);
    }
}
