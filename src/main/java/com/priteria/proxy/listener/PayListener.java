/*
 * Adds nothing to BaseListener; SdkProxy.setUp copies it from KNSDKProxy into mPayListener.
 */
package com.priteria.proxy.listener;

public interface PayListener extends BaseListener {
}
