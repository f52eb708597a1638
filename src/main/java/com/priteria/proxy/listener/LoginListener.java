/*
 * Unlike BaseListener, the results are typed: a KnUser on success and a string on failure.
 */
package com.priteria.proxy.listener;

import com.priteria.proxy.bean.KnUser;

public interface LoginListener {
    void onSuccess(KnUser user);

    void onFail(String result);
}
