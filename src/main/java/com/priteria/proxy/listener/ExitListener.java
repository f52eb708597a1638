/*
 * Callback pair carrying no data; KNSDKProxy stores it through setExitListener.
 */
package com.priteria.proxy.listener;

public interface ExitListener {
    void onConfirm();

    void onCancel();
}
