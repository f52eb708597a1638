/*
 * Mutable user record with a setter for every field. Only openId and sid have getters;
 * HttpService.applyOrder reads them from the KnUser stored in KnData.
 */
package com.priteria.proxy.bean;

/**
 * 游戏服务器验证后的用户
 */
public class KnUser {
    private String openId;
    private String sid;
    private String sign;
    private int isIncompany;
    private boolean login;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setIsIncompany(int isIncompany) {
        this.isIncompany = isIncompany;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }
}
