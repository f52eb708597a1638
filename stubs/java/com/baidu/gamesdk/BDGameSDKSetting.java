package com.baidu.gamesdk;

/** Stand-in for the Baidu game SDK (not served): the settings init takes. */
public class BDGameSDKSetting {
    public enum Domain { DEBUG, RELEASE }

    public enum Orientation { PORTRAIT, LANDSCAPE }

    String appId;
    String appKey;
    Domain domain;
    Orientation orientation;

    public void setAppID(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setDomain(Domain domain) {
        this.domain = domain;
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }
}
