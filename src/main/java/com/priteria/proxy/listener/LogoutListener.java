/*
 * Adds nothing to BaseListener; KNSDKProxy keeps it and returns it from getLogoutListener.
 */
package com.priteria.proxy.listener;

public interface LogoutListener extends BaseListener {
}
