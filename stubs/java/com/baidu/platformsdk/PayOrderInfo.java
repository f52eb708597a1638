/*
 * Setters just store their argument; nothing is checked.
 */
package com.baidu.platformsdk;

/** Stand-in for the Baidu platform SDK's order (not served). */
public class PayOrderInfo {
    public String cooperatorOrderSerial;
    public String productName;
    public long totalPriceCent;
    public int ratio;
    public String extInfo;

    public void setCooperatorOrderSerial(String serial) {
        cooperatorOrderSerial = serial;
    }

    public void setProductName(String name) {
        productName = name;
    }

    public void setTotalPriceCent(long cent) {
        totalPriceCent = cent;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public void setExtInfo(String info) {
        extInfo = info;
    }
}
