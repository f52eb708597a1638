/*
 * Result callbacks take an Object, so each caller chooses the result's actual type.
 */
package com.priteria.proxy.listener;

/**
 * 通用的结果回调
 */
public interface BaseListener {
    void onSuccess(Object result);

    void onFail(Object result);
}
