/*
 * Adds nothing to BaseListener; KNSDKProxy.init stores it, and getInitListener returns it.
 */
package com.priteria.proxy.listener;

public interface InitListener extends BaseListener {
}
