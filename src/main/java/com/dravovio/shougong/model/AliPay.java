package com.dravovio.shougong.model;

import java.io.Serializable;

/**
 * Alipay order parameters, sent as the JSON body of alipay2Order to get the signed order string.
 */
public class AliPay implements Serializable {

    private String tradeNo;         //订单号, several joined by commas
    private String subject;         //标题
    private String body;            //描述
    private String totalAmount;     //金额

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }
}
