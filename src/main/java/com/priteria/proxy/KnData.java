/*
 * Process-wide holder of the current KnUser, created lazily on the first getInstance call;
 * getKnUser returns null until setKnUser runs, and HttpService.applyOrder reads it.
 */
package com.priteria.proxy;

import com.priteria.proxy.bean.KnUser;

/**
 * 保存当前登录的用户
 */
public class KnData {
    private static KnData instance = null;
    private KnUser knUser;

    public static KnData getInstance() {
        if (instance == null) {
            instance = new KnData();
        }
        return instance;
    }

    public KnUser getKnUser() {
        return knUser;
    }

    public void setKnUser(KnUser knUser) {
        this.knUser = knUser;
    }
}
