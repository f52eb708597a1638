/*
 * Public, non-final static strings, so they can be reassigned at runtime.
 */
package com.priteria.proxy.sdk.channel;

/**
 * 渠道参数, 发布时填入渠道分配的appid和key
 */
public class SDKConfig {
    public static String appid = "YOUR_APP_ID";
    public static String product_key = "YOUR_APP_KEY";
}
