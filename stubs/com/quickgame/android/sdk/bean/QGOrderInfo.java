/*
 * Keeps each field set; only order id, goods id and currency are readable back.
 */
package com.quickgame.android.sdk.bean;

/** Stand-in bean of the sign-in and payment SDK: one order, as the app fills it. */
public class QGOrderInfo {
    private String productOrderId, orderSubject, goodsId, suggestCurrency, extrasParams;
    private double amount;

    public void setProductOrderId(String productOrderId){ this.productOrderId = productOrderId; }
    public void setOrderSubject(String orderSubject){ this.orderSubject = orderSubject; }
    public void setGoodsId(String goodsId){ this.goodsId = goodsId; }
    public void setAmount(double amount){ this.amount = amount; }
    public void setSuggestCurrency(String suggestCurrency){ this.suggestCurrency = suggestCurrency; }
    public void setExtrasParams(String extrasParams){ this.extrasParams = extrasParams; }
    public String getProductOrderId(){ return productOrderId; }
    public String getGoodsId(){ return goodsId; }
    public String getSuggestCurrency(){ return suggestCurrency; }
}
