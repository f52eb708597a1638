/*
 * Mutable payment parameters filled through setters. HttpService.applyOrder sends every field as a
 * form parameter, and SdkProxy.pay logs the product id.
 */
package com.priteria.proxy.bean;

/**
 * 支付参数
 */
public class KnPayInfo {
    private String productName;
    private String coinName;
    /**
     * Sent as coin_rate; like price, it is 0 when never set.
     */
    private int coinRate;
    /**
     * An int that applyOrder sends as its decimal text, so 600 becomes "600".
     */
    private int price;
    private String productId;
    /**
     * Sent as cp_order_no; it is null until setOrderNo is called.
     */
    private String orderNo;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getCoinName() {
        return coinName;
    }

    public void setCoinName(String coinName) {
        this.coinName = coinName;
    }

    public int getCoinRate() {
        return coinRate;
    }

    public void setCoinRate(int coinRate) {
        this.coinRate = coinRate;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
